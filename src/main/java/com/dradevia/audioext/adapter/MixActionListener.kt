package com.dradevia.audioext.adapter

import com.dradevia.audioext.room.AudioMixData

/**
 * 回调事件
 */
interface MixActionListener{
    /**
     * 收藏回调
     * @param item 当前
     */
    fun onCollect(item: AudioMixData?)

    /**
     * 重命名
     * @param item 当前
     * @param name 重命名
     */
    fun onRename(item: AudioMixData?, name:String?)

    /**
     * 分享录音
     * @param item 当前
     */
    fun onShare(item: AudioMixData?)

    /**
     * 选中状态改变
     * @param item 当前
     * @param hasSelection 是否有选中的
     */
    fun onSelectionChanged(item: AudioMixData?,hasSelection:Boolean)
}
