/*
 * Binds each AudioData row: duration label, checkbox, nickname, creation time, state icon and a
 * play bubble whose width grows with the recording length, and passes taps on to the
 * AudioActionListener. playingPosition is the one piece of playback state: the bubble's click
 * handler moves it, then notifyItemChanged rebinds the old and new rows so bindView starts or
 * stops their frame animation. Checkbox and state taps change the AudioData in place, rebind that
 * row and then report. stopPlay clears playingPosition on ON_STOP, and showRemarkEditor sends a
 * non-empty remark from a popup to the listener.
 */
package com.dradevia.audioext.adapter

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.dradevia.audioext.R
import com.dradevia.audioext.pop.EditNamePop
import com.dradevia.audioext.room.AudioData
import com.dradevia.audioext.util.AudioStorage
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import toolkit.core.utils.DateUtils
import toolkit.core.utils.ToastUtils
import toolkit.core.utils.ScreenUtils

import java.util.Date

import kotlin.math.roundToInt

import me.jingbin.library.adapter.BaseByViewHolder
import me.jingbin.library.adapter.BaseRecyclerAdapter

/**
 * stopPlay runs on ON_STOP only after this adapter has been added to a Lifecycle with addObserver.
 */
class AudioMainAdapter(
    val listener: AudioActionListener?
) : BaseRecyclerAdapter<AudioData>(R.layout.listitem_audio), LifecycleObserver {

    /**
     * Both widths are in pixels; for example, on a 1080 px wide screen widthScale is 378 px.
     */
    private val baseWidth = ScreenUtils.dp2px(40)
    private val widthScale = ScreenUtils.getScreenWidth() * 0.35
    /**
     * Only the bubble click handler and stopPlay write this; bindView reads it to pick the
     * animated row.
     */
    private var playingPosition = -1 // 当前播放位置，初始为-1表示没有播放

    override fun bindView(
        holder: BaseByViewHolder<AudioData>?,
        item: AudioData?,
        position: Int
    ) {
        // The row comes from getItemData(position); the item parameter is not used.
        val data = getItemData(position)
        // Milliseconds, used for both the label and the bubble width below.
        val duration = AudioStorage.getSilkDuration(data.filePath)
        // roundToInt rounds to the nearest second: 1499 ms shows 1", 1500 ms shows 2".
        val durationSeconds = (duration / 1000f).roundToInt() // 毫秒 -> 秒，并取整
        holder?.setText(R.id.tv_duration, "${durationSeconds}\"")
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
                // Example: row 3 is playing and row 5 is tapped, so playingPosition becomes 5, row
                // 3 is rebound to stop its animation, row 5 to start it, and onPlayToggle(data, 5,
                // false) follows.
                val lastPosition = playingPosition
                // Tapping the playing row again clears playingPosition and reports isStop =
                // true. No other row is rebound.
                if (lastPosition == position) {
                    playingPosition = -1
                    notifyItemChanged(position)
                    listener?.onPlayToggle(data, position, true)
                } else {
                    playingPosition = position
                    // lastPosition is -1 when nothing was playing, so there is no old row to
                    // rebind.
                    if (lastPosition >= 0) {
                        notifyItemChanged(lastPosition)
                    }
                    notifyItemChanged(position)
                    // The adapter only tracks the row; the listener is told after the rebinds.
                    listener?.onPlayToggle(data, position, false)
                }
            }
        holder?.getView<ImageView>(R.id.iv_status)
            ?.let {
                it.setImageDrawable(
                    if (data.state == 1)
                        ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_turn_off) //禁用
                    else ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_toggle) // 开启
                )
            }
        holder?.getView<TextView>(R.id.tv_remark)
            ?.let {
                it.setOnClickListener {
                    showRemarkEditor(it.context, data)
                }
            }
        holder?.getView<TextView>(R.id.tv_detail)
            ?.let {
                it.setOnClickListener {
                    listener?.onOpenFriend(data)
                }
            }
        holder?.getView<ImageView>(R.id.iv_more)
            ?.let {
                it.setOnClickListener {
                    listener?.onShare(data)
                }
            }
        holder?.getView<ImageView>(R.id.iv_status)
            ?.setOnClickListener {
                // 0 becomes 1 and any other value becomes 0; the icon above shows ic_turn_off only
                // for 1.
                data.state = if (data.state == 0) 1 else 0
                notifyItemChanged(position)
                listener?.onCollectToggled(data)
            }
        holder?.getView<ImageView>(R.id.iv_check)?.setOnClickListener {
            data.isSelected = !data.isSelected
            notifyItemChanged(position)
            // hasSelection is true when this item was just checked. Otherwise it is true only if some
            // other item is still checked.
            listener?.onSelectionChanged(data, hasSelection(data.isSelected))
        }
        // Each 60 s of audio adds widthScale on top of baseWidth, with no upper limit. For
        // example, 30000 ms adds half of widthScale and 120000 ms adds twice it.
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
    fun getSelectedItems(): ArrayList<AudioData> {
        // A new list in adapter order; it stays empty when nothing is checked or getData() is
        // null.
        val selectedItems = arrayListOf<AudioData>()
        getData()?.forEach { item ->
            if (item.isSelected) {
                selectedItems.add(item)
            }
        }
        return selectedItems
    }

    // 清空所有勾选状态
    fun clearSelection() {
        // Rebinds only rows that were checked, and onSelectionChanged is not called.
        getData()?.forEachIndexed { index, item ->
            if (item.isSelected) {
                item.isSelected = false
                notifyItemChanged(index)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopPlay() {
        // Rebinds the playing row so its animation stops; no listener method is called here.
        val position = playingPosition
        if (position < 0) return
        playingPosition = -1
        notifyItemChanged(position)

    }

    private fun hasSelection(justSelected: Boolean): Boolean {
        if (justSelected) return true
        getData()?.forEach { item ->
            if (item.isSelected) {
                return true
            }
        }
        return false
    }

    private fun showRemarkEditor(
        context: Context?,
        item: AudioData?
    ) {
        // Shows nothing when the context or the item is null.
        if (context == null || item == null) return

        // A null or empty remark shows a toast and keeps the popup open; otherwise the listener
        // receives it and the popup is dismissed. The adapter does not write the remark into the
        // item.
        val editNamePop = EditNamePop(context) { remark: String?, popup: BasePopupView ->
            if (TextUtils.isEmpty(remark)) {
                ToastUtils.show("请输入备注", 0)
                return@EditNamePop
            }
            listener?.onRemarkChanged(item, remark)
            popup.dismiss()
        }
        editNamePop.setTitle("修改好友备注哦")
        // The current nickname appears as hint text.
        editNamePop.setHint(item.userNick)
        // Outside taps and the back key do not close this popup, so the dismiss in the callback
        // above is the close path set up here.
        XPopup.Builder(context)
            .autoFocusEditText(true)
            .autoOpenSoftInput(true)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(editNamePop)
            .show()
    }
}
