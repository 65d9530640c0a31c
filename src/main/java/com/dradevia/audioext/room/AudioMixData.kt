package com.dradevia.audioext.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dradevia.audioext.bean.SelectableBean

/**
 * Same fields as AudioData minus genre and trackNo, kept in its own table and database.
 */
@Entity(tableName = "AudioMixDaoBean")
class AudioMixData(
    @PrimaryKey
    val id: Int? = null,
    val name: String? = null,
    var filePath: String? = null,
    val artist: String? = null,
    val album: String? = null,
    val duration: Long? = null,
    var state: Int = 0,
    val albumArt: String? = null,
    val mimeType: String? = null,
    val size: Long? = null

) : SelectableBean()
