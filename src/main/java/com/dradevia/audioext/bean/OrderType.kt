/*
 * The sort orders: value is the numeric code and label is the text shown.
 */
package com.dradevia.audioext.bean

enum class OrderType(val value : Int, val label : String) {
    TIME_DESC(0,"时间倒叙"),
    TIME_ASC(1,"时间正序"),
    USER(2,"用户")
}
