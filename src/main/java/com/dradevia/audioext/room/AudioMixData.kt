package com.dradevia.audioext.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dradevia.audioext.bean.SelectableBean

/**
 * Same fields as AudioData minus fileUri and accountId, kept in its own table and database.
 */
@Entity(tableName = "AudioMixDaoBean")
class AudioMixData(
    @PrimaryKey
    val id: Int? = null,
    val name: String? = null,
    var userNick: String? = null,
    val fileName: String? = null,
    val filePath: String? = null,
    val createTime: Long? = null,
    var state: Int = 0,
    val accountName: String? = null,
    val accountCode: String? = null,
    val duration: Long? = null

) : SelectableBean()
