package com.dradevia.audioext.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface AudioDataDao {

    /**
     * Insert uses Room's default abort strategy, so a row with an existing id throws.
     */
    @Insert
    fun insert(vararg data: AudioData)

    @Update
    fun update(vararg data: AudioData)

    /**
     * Each "state <> n" is 0 when it matches. Rows therefore come as state 3, 0, 1, 2, then any
     * other state, each group ordered by name.
     */
    @Query("select * from audio_info_table order by state <> 3,state <> 0,state <> 1,state <> 2, name ")
    suspend fun getAll(): List<AudioData>?

    @Query("select * from audio_info_table order by name")
    suspend fun getAllSorted(): List<AudioData>?

    @Query("select * from audio_info_table where artist = :search or album = :search or genre = :search or name = :search order by name")
    fun queryByRange(search: Int?, searchAty: Long, search2Aty: Long, searchGenre: Int): List<AudioData>?

    @Query("select * from audio_info_table where name = :path")
    fun queryByPath(path: String): List<AudioData>?

    @Query("select * from audio_info_table where name = :path")
    suspend fun queryByPathAndRange(path: String, searchAty: Long, search2Aty: Long, searchGenre: Int): List<AudioData>?

    @Update
    suspend fun updateItems(vararg data: AudioData)

    @Query("delete from audio_info_table")
    suspend fun clear()

}
