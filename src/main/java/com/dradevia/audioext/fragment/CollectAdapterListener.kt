/*
 * Callbacks that CollectAdapter uses to report play toggles, collection removals and shares.
 */
package com.dradevia.audioext.fragment

import com.dradevia.audioext.room.AudioData

interface CollectAdapterListener {
    fun onPlayToggle(item: AudioData?, position: Int?, isStop: Boolean)
    fun onUpdate(item: AudioData?)

    fun onShare(item: AudioData?)
}
