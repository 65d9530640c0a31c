package com.dradevia.audioext.adapter

import com.dradevia.audioext.room.AudioData

/**
 * Callbacks from SinglePersonAdapter, which has no remark editor and no more-actions button.
 */
interface SinglePersonActionListener {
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

}
