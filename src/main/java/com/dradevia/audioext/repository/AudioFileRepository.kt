package com.dradevia.audioext.repository

import android.text.TextUtils
import com.dradevia.audioext.room.AudioData
import com.dradevia.audioext.room.AudioDataDao

class AudioFileRepository(private val audioDao: AudioDataDao) {
    fun insert(vararg item: AudioData){
        audioDao.insert(*item)
    }

    suspend fun getAll() : List<AudioData>?{
        return audioDao.getAll()
    }

    suspend fun getAllSorted() : List<AudioData>?{
        return audioDao.getAllSorted()
    }

    fun query(groupId: Int?, startTime: Long, endTime: Long, order: Int): List<AudioData>?{
        return audioDao.queryByRange(groupId, startTime, endTime, order)
    }

    fun delete(vararg data : AudioData?){
        data.forEach {
            it?.apply {
                audioDao.delete(it)
            }
        }
    }

    suspend fun search(keyword: String, startTime: Long, endTime: Long, order: Int): List<AudioData>?{
        return audioDao.searchByRange(keyword, startTime, endTime, order)
    }

    /**
     * Nothing happens when audio is null, newPath is null or empty, or audio has no filePath.
     */
    fun updateGroupField(audio : AudioData?,newPath : String?){
        audio?.apply {
           if(!TextUtils.isEmpty(newPath)){
               // Every row stored under audio's current path is matched, not only audio itself.
               val dataList = filePath?.let { audioDao.queryByPath(it) }
               dataList?.forEach {
                   it?.apply{
                       // Each match is given newPath and then passed to the DAO's delete.
                       setFilePath(newPath)
                       audioDao.delete(this)
                   }
               }

           }
        }
    }
    suspend fun update(vararg data: AudioData?){
        audioDao.update(*data)
    }

    suspend fun deleteAll(){
        audioDao.deleteAll()
    }
}
