/*
 * Plain insert, update, delete and full listings for AudioMixDaoBean rows.
 */
package com.dradevia.audioext.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface AudioMixDataDao {

    /**
     * Uses Room's default abort strategy, so a duplicate primary key throws instead of being
     * skipped.
     */
    @Insert
    fun insert(vararg data: AudioMixData)

    @Update
    fun update(vararg data: AudioMixData)

    @Delete
    fun delete(vararg data: AudioMixData)

    @Query("select * from AudioMixDaoBean order by user_name")
    fun getAll(): List<AudioMixData>?

    @Query("select * from AudioMixDaoBean order by user_name desc")
    fun getAllSorted(): List<AudioMixData>?

}
