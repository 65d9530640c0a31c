/*
 * Reads, inserts and clears rows of the AccountDaoBean table; an insert whose primary key already
 * exists is skipped without error.
 */
package com.dradevia.audioext.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AccountDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(vararg data: AccountInfo)

    @Query("select * from AccountDaoBean")
    fun getAll(): List<AccountInfo>?

    @Query("delete from AccountDaoBean")
    fun clear()

}
