/*
 * Lists collected audio clips, widening each clip's bubble with its duration and showing its
 * length in seconds and its creation time. At most one row counts as playing, held in
 * playingPosition, where -1 means none. Taps update that state, refresh the affected rows with
 * notifyItemChanged and report to the listener. On rebind, bindView starts or stops the bubble's
 * AnimationDrawable to match. As a lifecycle observer, the adapter clears the playing row on
 * ON_STOP.
 */
package com.dradevia.audioext.fragment

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dradevia.audioext.R
import com.dradevia.audioext.room.AudioData
import com.dradevia.audioext.util.AudioStorage
import toolkit.core.utils.DateUtils
import toolkit.core.utils.ScreenUtils
import java.util.Date
import kotlin.math.roundToInt
import me.jingbin.library.adapter.BaseByViewHolder
import me.jingbin.library.adapter.BaseRecyclerAdapter

class CollectAdapter(val listener: CollectAdapterListener?) : BaseRecyclerAdapter<AudioData>(R.layout.item_mix_list), LifecycleObserver {
    private val baseWidth = ScreenUtils.dp2px(40)
    /**
     * Worked example: on a 1080 px wide screen this is 378, so a 30000 ms clip adds 378 / 60 * 30
     * = 189 px to baseWidth, and a 60 s clip adds the full 378.
     */
    private val widthScale = ScreenUtils.getScreenWidth() * 0.35
    /**
     * Row index of the clip shown as playing, or -1 when none is.
     */
    private var playingPosition = -1

    /**
     * Only the adapter's own state is reset here; the listener is not told, so the player must
     * stop through its own callbacks or lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopPlay() {
        val lastPlayingPosition = playingPosition
        if (lastPlayingPosition >= 0) {
            playingPosition = -1
            notifyItemChanged(lastPlayingPosition)
        }
    }

    override fun bindView(holder: BaseByViewHolder<AudioData>?, item: AudioData?, position: Int) {
        holder?.setText(R.id.tv_name, item?.userNick)
        val transFile = holder?.getView<View>(R.id.act_audio_checked)
        val duration = AudioStorage.getSilkDuration(item?.filePath)
        // bubble width grows with the clip length in minutes
        transFile?.layoutParams?.width = (baseWidth + widthScale / 60 * duration / 1000).toInt()
        // Rounds half up: 2499 ms shows 2" and 2500 ms shows 3".
        val second = (duration / 1000F).roundToInt()
        holder?.setText(R.id.tv_duration, second.toString() + "\"")
        // item.createTime is formatted as epoch millis; a null item or null time shows "--".
        val update = item?.createTime?.let { DateUtils.format(Date(it)) } ?: "--"
        holder?.setText(R.id.tv_update, update)
        // Captures the position at bind time; the handlers below act on that index.
        transFile?.setOnClickListener { togglePlay(item, this, position, it) }
        val playIcon = holder?.getView<ImageView>(R.id.act_btn_play)
        playIcon?.setImageDrawable(ContextCompat.getDrawable(holder!!.itemView.context, R.drawable.ic_button_play))
        // The act_btn_play view removes the item from the collection rather than starting
        // playback.
        playIcon?.setOnClickListener { cancelCollect(item, this, position, it) }
        val shareIcon = holder?.getView<ImageView>(R.id.act_btn_share)
        shareIcon?.setOnClickListener { shareClick(this, item, it) }

        val bubble = holder?.getView<View>(R.id.act_btn_trans)
        // Every rebind sets the animation state, so a recycled row never keeps a running animation
        // from another position.
        if (playingPosition == position) {
            bubble?.background.let { if (it is AnimationDrawable) it.start() }
        } else {
            bubble?.background.let { if (it is AnimationDrawable) it.stop() }
        }
    }

    /**
     * Tapping the playing row stops it (isStop true). Tapping another row moves playback there and
     * redraws the old and new rows (isStop false).
     */
    private fun togglePlay(
        item: AudioData?,
        adapter: CollectAdapter,
        position: Int,
        v: View
    ) = with(adapter) {
        // Items without a filePath are ignored and do not change the playing state.
        if (item?.filePath != null) {
            if (playingPosition == position) {
                playingPosition = -1
                adapter.notifyItemChanged(position)
                listener?.onPlayToggle(item, position, true)
            } else {
                val lastPlayingPosition = playingPosition
                playingPosition = position
                if (lastPlayingPosition >= 0) {
                    notifyItemChanged(lastPlayingPosition)
                }
                notifyItemChanged(position)
                listener?.onPlayToggle(item, position, false)
            }
        }
    }

    /**
     * Sets state to 0, drops the row from the adapter's data, then passes the item on so it can be
     * persisted.
     */
    private fun cancelCollect(
        item: AudioData?,
        adapter: CollectAdapter,
        position: Int,
        v: View
    ) = with(adapter) {
        item?.state = 0
        removeData(position)
        listener?.onUpdate(item)
    }

    private fun shareClick(
        adapter: CollectAdapter,
        item: AudioData?,
        v: View
    ) {
        adapter.listener?.onShare(item)
    }
}
