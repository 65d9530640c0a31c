package com.dradevia.audioext.adapter

import com.dradevia.audioext.room.AudioData

/**
 * Callbacks from SinglePersonAdapter, which has no remark editor and no link to the friend's screen.
 */
interface SinglePersonActionListener {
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

}
