package com.dradevia.audioext.adapter

import com.dradevia.audioext.room.AudioData

/**
 * Row callbacks from AudioMainAdapter. isFinish is true when the row that is already playing is
 * tapped again.
 */
interface AudioActionListener {
    /**
     * 状态发生变化
     */
    fun onStatusToggled(item: AudioData?)

    /**
     * 点击
     *
     * @param isFinish 是否播完
     */
    fun onItemSelected(
        item: AudioData?,
        position: Int?,
        isFinish: Boolean
    )

    /**
     * 备注对象变化
     */
    fun onRemarkChanged(
        item: AudioData?,
        remark: String?
    )

    /**
     * 状态发生变化
     */
    fun onPlayStateChanged(
        item: AudioData?,
        show: Boolean
    )

    /**
     * 进入详情
     */
    fun onItemDetail(item: AudioData?)

    /**
     * 更多操作
     */
    fun onItemMore(item: AudioData?)
}
