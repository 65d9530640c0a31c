/*
 * Binds AudioData rows like the main list adapter, but reports to a non-null
 * SinglePersonActionListener and has no remark editor or friend link. playingPosition decides
 * which row's frame animation runs: the bubble click moves it and rebinds the old and new rows.
 * Checkbox and state taps change the AudioData in place, rebind that row and then call the
 * callback, while stopPlay clears playback state on ON_STOP.
 */
package com.dradevia.audioext.adapter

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

import me.jingbin.library.adapter.BaseByViewHolder
import me.jingbin.library.adapter.BaseRecyclerAdapter

/**
 * The callback is non-null, so every call on it is made without a null guard.
 */
class SinglePersonAdapter(
    val callback: SinglePersonActionListener,
) : BaseRecyclerAdapter<AudioData>(R.layout.listitem_audio_single_person), LifecycleObserver {

    private val baseWidth = ScreenUtils.dp2px(40)
    /**
     * For example, on a 720 px wide screen widthScale is 252 px, so a 20000 ms recording adds 84
     * px to baseWidth.
     */
    private val widthScale = ScreenUtils.getScreenWidth() * 0.35
    private var playingPosition = -1 // 当前播放位置，初始为-1表示没有播放

    override fun bindView(
        holder: BaseByViewHolder<AudioData>?,
        item: AudioData?,
        position: Int
    ) {
        // The row comes from getItemData(position); the item parameter is not used.
        val data = getItemData(position)
        val duration = AudioStorage.getSilkDuration(data.filePath)
        // toInt drops the fraction: 1999 ms shows 1", 2000 ms shows 2".
        holder?.setText(R.id.tv_duration,"${(duration / 1000f).toInt()}\"")
        holder?.setImageResource(
            R.id.iv_check,
            if (data.isSelected) R.drawable.ic_check
            else R.drawable.ic_uncheck
        )
        holder?.setText(
            R.id.tv_path,
            data.userNick
        )
        holder?.setText(
            R.id.tv_create_time,
            data.createTime?.let { DateUtils.format(Date(it)) } ?: "--")
        holder?.getView<View>(R.id.click)
            ?.setOnClickListener {
                // A tap on a row with no filePath changes nothing and reports nothing.
                if (data == null || data.filePath == null) return@setOnClickListener
                val lastPosition = playingPosition
                // Tapping the playing row again clears it and reports isStop = true.
                if (lastPosition == position) {
                    playingPosition = -1
                    notifyItemChanged(position)
                    callback.onPlayToggle(data, position, true)
                } else {
                    // Example: row 2 is playing and row 4 is tapped, so rows 2 and 4 are rebound
                    // and onPlayToggle(data, 4, false) follows.
                    playingPosition = position
                    // lastPosition is -1 when nothing was playing.
                    if (lastPosition >= 0) {
                        notifyItemChanged(lastPosition)
                    }
                    notifyItemChanged(position)
                    callback.onPlayToggle(data, position, false)
                }
            }
        // State 1 shows ic_turn_off; any other value shows ic_toggle.
        holder?.getView<ImageView>(R.id.iv_status)
            ?.let {
                it.setImageDrawable(
                    if (data.state == 1)
                        ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_turn_off) //禁用
                    else ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_toggle) // 开启
                )
            }

        holder?.getView<ImageView>(R.id.iv_more)
            ?.let {
                it.setOnClickListener {
                   callback.onShare(data)
                }
            }
        holder?.getView<ImageView>(R.id.iv_status)
            ?.setOnClickListener {
                // 0 becomes 1 and any other value becomes 0.
                data.state = if (data.state == 0) 1 else 0
                notifyItemChanged(position)
                callback.onCollectToggled(data)
            }
        holder?.getView<ImageView>(R.id.iv_check)?.setOnClickListener {
            data.isSelected = !data.isSelected
            notifyItemChanged(position)
            // hasSelection is true when this item was just checked. Otherwise it is true only if any item
            // is still checked.
            callback.onSelectionChanged(data, hasSelection(data.isSelected))
        }
        // Each 60 s of audio adds widthScale beyond baseWidth, with no cap. For example, 90000
        // ms adds 1.5 × widthScale.
        holder?.getView<View>(R.id.click)?.layoutParams?.width =
            (baseWidth + widthScale / 60 * duration / 1000).toInt()

        val iconAnim = holder?.getView<View>(R.id.icon_anim)
        // 判断当前项是否为正在播放的项，并根据状态调整动画
        if (position == playingPosition) {
            // 当前项是正在播放的项，设置播放动画
            val animationDrawable = iconAnim?.background
            // A background that is not an AnimationDrawable is left alone.
            if (animationDrawable is AnimationDrawable) {
                animationDrawable.start() // 开始播放动画
            }
        } else {
            // 如果当前项不是正在播放的项，停止动画
            val animationDrawable = iconAnim?.background
            if (animationDrawable is AnimationDrawable) {
                animationDrawable.stop() // 停止播放动画
            }
        }
    }

    // 获取所有被勾选的项
    fun getSelectedItems(): ArrayList<AudioData> = arrayListOf<AudioData>().apply {
        // Collects checked items in adapter order; the list stays empty when getData() is null.
        getData()?.forEach { item ->
            if (item.isSelected) {
                add(item)
            }
        }
    }

    // 清空所有勾选状态
    fun clearSelection() {
        // Rebinds only rows that were checked and does not call onSelectionChanged.
        getData()?.forEachIndexed { index, item ->
            if (item.isSelected) {
                item.isSelected = false
                notifyItemChanged(index)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopPlay() {
        // Rebinds the playing row so its animation stops; the callback is not told.
        val position = playingPosition
        if (position < 0) return
        playingPosition = -1
        notifyItemChanged(position)

    }

    private fun hasSelection(justSelected: Boolean): Boolean {
        // A fresh check answers true without scanning the list.
        if (justSelected) return true
        getData()?.forEach { item ->
            if (item.isSelected) {
                return true
            }
        }
        return false
    }

}
