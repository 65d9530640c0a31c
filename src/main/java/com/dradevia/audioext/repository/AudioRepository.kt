/*
 * Thin wrapper over AudioMixDataDao for reading, inserting, deleting and updating mix rows. None
 * of its functions suspend, so the caller chooses the thread.
 */
package com.dradevia.audioext.repository

import com.dradevia.audioext.room.AudioMixData
import com.dradevia.audioext.room.AudioMixDataDao

class AudioRepository(private val audioDao: AudioMixDataDao) {

    /**
     * By user_name descending (the DAO's sorted query); getAllAudios gives user_name ascending.
     */
    fun getAudioList(): List<AudioMixData>? {
        return audioDao.getAllSorted()
    }

    fun insert(vararg item: AudioMixData){
        audioDao.insert(*item)
    }

    fun delete(vararg data : AudioMixData?){
        // Each non-null item is deleted by its own DAO call, and null items are skipped.
        data.forEach {
            it?.apply {
                audioDao.delete(it)
            }
        }
    }

    fun update(vararg data: AudioMixData?){
        // Null items are dropped, and the rest are passed in a single update call.
        audioDao.update(*data.filterNotNull().toTypedArray())
    }

    fun getAllAudios() : List<AudioMixData>?{
        return audioDao.getAll()
    }
}
