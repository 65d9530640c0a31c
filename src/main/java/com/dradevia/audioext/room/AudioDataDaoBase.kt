/*
 * Provides one shared Room database for AudioData rows, kept in the file audio_info_database, and
 * exposes its AudioDataDao.
 */
package com.dradevia.audioext.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [AudioData::class], version = 1)
abstract class AudioDataDaoBase : RoomDatabase() {

    abstract val audioDataDao: AudioDataDao

    companion object {

        @Volatile
        private var instance: AudioDataDaoBase? = null

        fun getDatabase(context: Context): AudioDataDaoBase {
            // Fast path without locking; the volatile field makes an instance set by another
            // thread visible here, and the lock below re-checks it before building.
            instance?.let { return it }
            return synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AudioDataDaoBase::class.java, "audio_info_database")
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
        }

    }

}
