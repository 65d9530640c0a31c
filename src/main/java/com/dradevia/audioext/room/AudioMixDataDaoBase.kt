/*
 * Provides one shared Room database for AudioMixData rows, kept in the file
 * audio_mix_info_database, and exposes its AudioMixDataDao.
 */
package com.dradevia.audioext.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [AudioMixData::class], version = 1)
abstract class AudioMixDataDaoBase : RoomDatabase() {

    abstract val audioMixDataDao: AudioMixDataDao

    companion object {

        @Volatile
        private var instance: AudioMixDataDaoBase? = null

        fun getDatabase(context: Context): AudioMixDataDaoBase {
            // Returns the cached instance without locking; otherwise the synchronized block
            // re-checks it, so only one database is built even when threads race.
            instance?.let { return it }
            return synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AudioMixDataDaoBase::class.java, "audio_mix_info_database")
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
        }

    }

}
