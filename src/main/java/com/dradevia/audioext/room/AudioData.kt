package com.dradevia.audioext.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dradevia.audioext.bean.SelectableBean

/**
 * Open so other types can extend it.
 */
@Entity(tableName = "AudioDaoBean")
open class AudioData(
    @PrimaryKey
    val id: Int? = null,
    val name: String? = null,
    var userNick: String? = null,
    val fileName: String? = null,
    val filePath: String? = null,
    val fileUri: String? = null,
    val createTime: Long? = null,
    var state: Int = 0,
    val accountName: String? = null,
    val accountId: Int? = null,
    val parentFilePath: String? = null,
    val duration: Long? = null

) : SelectableBean()
