package com.dradevia.audioext.repository

import android.text.TextUtils
import com.dradevia.audioext.room.AudioData
import com.dradevia.audioext.room.AudioDataDao

class AudioFileRepository(private val audioDao: AudioDataDao) {
    fun insert(vararg item: AudioData){
        audioDao.insert(*item)
    }

    /**
     * The import's snapshot: the starred or renamed voices, whose star and remark carry over.
     */
    suspend fun getCollectedOrRenamed() : List<AudioData>?{
        return audioDao.queryCollectedOrRenamed()
    }

    /**
     * The collection screen's list: starred voices, newest first.
     */
    suspend fun queryCollected() : List<AudioData>?{
        return audioDao.queryCollectedByTime()
    }

    fun query(accountId: Int?, startTime: Long, endTime: Long, order: Int): List<AudioData>?{
        return audioDao.queryByRange(accountId, startTime, endTime, order)
    }

    /**
     * Removes the rows of the given voices (by id) in one transaction; null entries are skipped.
     */
    suspend fun deleteBatch(vararg data : AudioData?){
        audioDao.deleteSuspend(data.filterNotNull().toTypedArray())
    }

    /**
     * One friend's (user_name) voices between the two times.
     */
    suspend fun search(userName: String, startTime: Long, endTime: Long, order: Int): List<AudioData>?{
        return audioDao.queryByUserAndTime(userName, startTime, endTime, order)
    }

    /**
     * Nothing happens when audio is null, remark is null or empty, or audio has no remark.
     */
    fun updateRemark(audio : AudioData?,remark : String?){
        audio?.apply {
           if(!TextUtils.isEmpty(remark)){
               // Every row stored under audio's current remark is matched, not only audio itself.
               val dataList = userNick?.let { audioDao.queryByNick(it) }
               dataList?.forEach {
                   it.apply{
                       // Each match is given the remark and then stored through the DAO's update.
                       userNick = remark
                       audioDao.update(this)
                   }
               }

           }
        }
    }
    /**
     * Stores the changed rows (a star, an unstar); null entries are skipped.
     */
    fun update(vararg data: AudioData?){
        audioDao.update(*data.filterNotNull().toTypedArray())
    }

    /**
     * Empties the voice table before a re-import.
     */
    suspend fun clearAll(){
        audioDao.clearAll()
    }
}
