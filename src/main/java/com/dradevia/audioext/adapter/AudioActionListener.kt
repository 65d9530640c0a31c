package com.dradevia.audioext.adapter

import com.dradevia.audioext.room.AudioData

/**
 * Row callbacks from AudioMainAdapter. isStop is true when the row that is already playing is
 * tapped again.
 */
interface AudioActionListener {
    /**
     * 状态发生变化
     */
    fun onCollectToggled(item: AudioData?)

    /**
     * 点击
     *
     * @param isStop 是否播完
     */
    fun onPlayToggle(
        item: AudioData?,
        position: Int?,
        isStop: Boolean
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
    fun onSelectionChanged(
        item: AudioData?,
        hasSelection: Boolean
    )

    /**
     * 进入详情
     */
    fun onShare(item: AudioData?)

    /**
     * 更多操作
     */
    fun onOpenFriend(item: AudioData?)
}
