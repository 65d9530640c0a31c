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
    var filePath: String? = null,
    val artist: String? = null,
    val album: String? = null,
    val genre: String? = null,
    val duration: Long? = null,
    var state: Int = 0,
    val albumArt: String? = null,
    val trackNo: Int? = null,
    val mimeType: String? = null,
    val size: Long? = null

) : SelectableBean()
