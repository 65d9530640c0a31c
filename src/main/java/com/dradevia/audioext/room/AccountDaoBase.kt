/*
 * Provides one shared Room database for AccountInfo rows, kept in the file account_info, and
 * exposes its AccountDao.
 */
package com.dradevia.audioext.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [AccountInfo::class], version = 1)
abstract class AccountDaoBase : RoomDatabase() {
    abstract val accountDao: AccountDao

    companion object {

        @Volatile
        private var instance: AccountDaoBase? = null

        fun getDatabase(context: Context): AccountDaoBase {
            instance?.let { return it }
            return synchronized(this) {
                // Checked again inside the lock, so two threads racing past the first check still
                // build only one instance; main-thread queries are allowed.
                instance ?: Room.databaseBuilder(context.applicationContext, AccountDaoBase::class.java, "account_info")
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
        }

    }

}
