package com.dradevia.audioext.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Implemented by AudioDaoImpl on the AudioDaoBean table; the SQL below is the implementation's.
 * @JvmSuppressWildcards keeps the suspend queries' Continuation<? super List<AudioData>>, the form
 * AudioDaoImpl overrides.
 */
@Dao
interface AudioDataDao {

    /**
     * OR IGNORE: a row that breaks a constraint (same id or same file_absolute_path) is skipped
     * without an error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(vararg audioData: AudioData)

    @Delete
    suspend fun deleteSuspend(audioDatas: Array<AudioData>)

    /**
     * The starred (is_collect 1) or renamed (user_nick differs from user_name) voices.
     */
    @Query("SELECT * from AudioDaoBean where AudioDaoBean.is_collect==1 or AudioDaoBean.user_nick != AudioDaoBean.user_name")
    suspend fun queryCollectedOrRenamed(): List<@JvmSuppressWildcards AudioData>

    /**
     * One friend's (user_name) voices with start <= file_create_time <= end; orderBy 0 newest
     * first, 1 oldest first, 2 by user_nick.
     */
    @Query("SELECT * from AudioDaoBean where AudioDaoBean.user_name == :nick and AudioDaoBean.file_create_time between :start and :end order by case when :orderBy == 0 THEN AudioDaoBean.file_create_time END DESC ,CASE WHEN :orderBy == 1 THEN AudioDaoBean.file_create_time END ASC ,CASE when :orderBy == 2 then AudioDaoBean.user_nick end ASC")
    suspend fun queryByUserAndTime(nick: String?, start: Long, end: Long, orderBy: Int): List<@JvmSuppressWildcards AudioData>

    @Query("SELECT * from AudioDaoBean where AudioDaoBean.is_collect==1 order by AudioDaoBean.file_create_time DESC")
    suspend fun queryCollectedByTime(): List<@JvmSuppressWildcards AudioData>

    @Update
    fun update(vararg audioData: AudioData)

    @Query("delete from AudioDaoBean")
    suspend fun clearAll()

    /**
     * One account's voices with start < file_create_time < end (strict); orderBy 0 newest first,
     * 1 oldest first, 2 by user_nick.
     */
    @Query("SELECT * FROM AudioDaoBean WHERE AudioDaoBean.account_id = :accountId and AudioDaoBean.file_create_time > :start and AudioDaoBean.file_create_time< :end ORDER BY CASE WHEN :orderBy == 0 THEN AudioDaoBean.file_create_time END DESC ,CASE WHEN :orderBy == 1 THEN AudioDaoBean.file_create_time END ASC ,CASE when :orderBy == 2 then AudioDaoBean.user_nick end ASC")
    fun queryByRange(accountId: Int?, start: Long, end: Long, orderBy: Int): List<AudioData>

    /**
     * Every voice whose remark (user_nick) equals nick.
     */
    @Query("Select * from AudioDaoBean Where AudioDaoBean.user_nick=:nick")
    fun queryByNick(nick: String?): List<AudioData>

}
