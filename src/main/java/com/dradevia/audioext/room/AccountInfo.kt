package com.dradevia.audioext.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Lives in table AccountDaoBean, the name AccountDao queries and clears.
 */
@Entity(tableName = "AccountDaoBean")
class AccountInfo(
    @PrimaryKey
    val id: Int? = null,
    val name: String? = null,
    val path: String? = null
)
