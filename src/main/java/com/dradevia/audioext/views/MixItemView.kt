/*
 * Wraps the player control layout in a ConstraintLayout and, once handed a MediaPlayerManager,
 * installs its own PlayerCallback on that manager so playback events reach this view. data holds
 * the AudioMixData item the view is bound to.
 */
package com.dradevia.audioext.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradevia.audioext.databinding.PlayerControlBinding
import com.dradevia.audioext.media.MediaPlayerManager
import com.dradevia.audioext.media.PlayerCallback
import com.dradevia.audioext.room.AudioMixData

class MixItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Assigned in init, so it is always set once construction finishes.
     */
    lateinit var binding: PlayerControlBinding

    private val playerCallback = object : PlayerCallback() {
        override fun onCompletion() {
            TODO("Not yet implemented")
        }

        override fun onProgress(progress: Int) {
            super.onProgress(progress)
        }

        override fun onError(code: Int, msg: String) {
            TODO("Not yet implemented")
        }
    }

    /**
     * Stays null until setPlayer is called.
     */
    private var player: MediaPlayerManager? = null

    var data: AudioMixData? = null

    init {
        // The inflated layout is attached to this view and its binding kept.
        binding = PlayerControlBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Keeps the manager and sets the manager's callback property to this view's playerCallback,
     * replacing whatever callback was there before.
     */
    fun setPlayer(playerManager: MediaPlayerManager) {
        this.player = playerManager
        this.player?.let {
            it.callback = playerCallback
        }
    }

}
