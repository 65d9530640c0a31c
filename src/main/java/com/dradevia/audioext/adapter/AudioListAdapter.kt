/*
 * Binds recorded audio rows in a RecyclerView and drives one shared MediaPlayer for the row that
 * is playing. Tapping a row's play button either pauses or resumes that row, or resets the
 * previously stored holder, releases the old player and starts the tapped file. The fields
 * playingPosition, player and holder move together, and releasePlayer clears all three. While
 * audio plays, updateProgress and handleMessage repost message 100 every 100 ms to move the seek
 * bar and time text. Selection, collect, rename and share actions change the item in place and
 * report through MixActionListener.
 */
package com.dradevia.audioext.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dradevia.audioext.R
import com.dradevia.audioext.pop.EditNamePop
import com.dradevia.audioext.room.AudioMixData
import com.dradevia.audioext.util.Utils
import com.lxj.xpopup.XPopup
import me.jingbin.library.adapter.BaseByViewHolder
import me.jingbin.library.adapter.BaseRecyclerAdapter
import toolkit.core.utils.DateUtils
import toolkit.core.utils.ToastUtils
import java.io.File

/**
 * 录音列表适配器
 */
class AudioListAdapter(
    /**
     * 是否隐藏收藏按钮
     */
    private val hideControls: Boolean,
    /**
     * 回调事件
     */
    private val callback: MixActionListener
) : BaseRecyclerAdapter<AudioMixData>(R.layout.item_audio_file),
    SeekBar.OnSeekBarChangeListener,
    Handler.Callback {
    /**
     * A value of -1 means no row is playing. setPlayingPosition sets it before playback starts,
     * and releasePlayer puts it back to -1.
     */
    private var playingPosition: Int = -1
    private var player: MediaPlayer? = null
    /**
     * The holder of the playing row, the only row whose views updateProgress, handleMessage and
     * onProgressChanged write to.
     */
    private var holder: BaseByViewHolder<AudioMixData>? = null
    /**
     * Handler(this) routes delayed messages to handleMessage. Message 100 is the progress tick.
     */
    private val handler: Handler = Handler(this)

    fun getPlayingPosition(): Int {
        return playingPosition
    }

    fun setPlayingPosition(position: Int) {
        playingPosition = position
    }

    /**
     * 获取callback
     */
    fun getCallback(): MixActionListener {
        return callback
    }

    /**
     * 获取已选的
     */
    fun getSelectedItems(): ArrayList<AudioMixData> {
        // A new list on each call. It is empty when getData() is null or nothing is selected.
        val list: ArrayList<AudioMixData> = ArrayList<AudioMixData>()
        getData()?.forEach {
            if (it.isSelected) {
                list.add(it)
            }
        }
        return list
    }

    @SuppressLint("SetTextI18n")
    fun updateProgress() {
        val seekBar: SeekBar? = holder?.getView<SeekBar>(R.id.seek_bar)
        val tvTime: TextView? = holder?.getView<TextView>(R.id.tv_time)
        val tvPlay: TextView? = holder?.getView<TextView>(R.id.tv_play)
        // The max is the duration in ms and the progress is the current position. For a 90000 ms
        // file at 30000 ms, the thumb sits a third of the way along. With no player, both values
        // become 0.
        seekBar?.max = player?.duration ?: 0
        seekBar?.progress = player?.currentPosition ?: 0
        seekBar?.isEnabled = true
        //显示进度时间
        tvTime?.text = DateUtils.format(player?.currentPosition?.toLong() ?: 0L, "mm:ss")
        // The tick is queued only while playing. Pausing or stopping removes it, which ends the
        // polling loop and restores the play icon.
        if (player?.isPlaying == true) {
            handler.sendEmptyMessageDelayed(100, 100)
            tvPlay?.background =
                holder?.itemView?.context?.let { ContextCompat.getDrawable(it, R.drawable.audio_pause) }
        } else {
            handler.removeMessages(100)
            tvPlay?.background =
                holder?.itemView?.context?.let { ContextCompat.getDrawable(it, R.drawable.audio_play) }
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            100 -> {
                val seekBar: SeekBar? = holder?.getView<SeekBar>(R.id.seek_bar)
                val tvTime: TextView? = holder?.getView<TextView>(R.id.tv_time)
                seekBar?.progress = player?.currentPosition ?: 0
                tvTime?.text = DateUtils.format(player?.currentPosition?.toLong() ?: 0L, "mm:ss")
                // The handler reposts itself without checking isPlaying. The loop runs until
                // removeMessages(100) is called in updateProgress or resetHolder.
                handler.sendEmptyMessageDelayed(100, 100)
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * This fires for both drags and programmatic updates. It shows the player's position rather
     * than prog, so the time text stays put during a drag until the seek happens.
     */
    override fun onProgressChanged(seekBar: SeekBar?, prog: Int, fromUser: Boolean) {
        val tvTime: TextView? = holder?.getView<TextView>(R.id.tv_time)
        tvTime?.text = DateUtils.format(player?.currentPosition?.toLong() ?: 0L, "mm:ss")
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Seeking happens only when the drag is released. Progress is in the same millisecond units as
     * the max set in updateProgress.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != null) {
            val progress = seekBar.progress
            player?.seekTo(progress)
        }
    }

    fun stopPlay() {
        if (player != null) {
            releasePlayer()
        }
    }

    /**
     * resetHolder runs first and matches this.holder, so it also cancels the pending tick before
     * the player is released.
     */
    private fun releasePlayer() {
        //重置列表
        holder?.let { resetHolder(it) }
        player?.release()
        player = null
        playingPosition = -1
    }

    override fun bindView(holder: BaseByViewHolder<AudioMixData>?, item: AudioMixData?, position: Int) {
        val tvPlay: TextView? = holder?.getView<TextView>(R.id.tv_play)
        val tvSize: TextView? = holder?.getView<TextView>(R.id.iv_size)
        val ivCollect: ImageView? = holder?.getView<ImageView>(R.id.iv_collect)
        val sb: SeekBar? = holder?.getView<SeekBar>(R.id.seek_bar)
        // Every row's seek bar reports to this adapter. resetHolder disables the bars of rows that
        // are not playing, so only the playing row's bar can be dragged.
        sb?.setOnSeekBarChangeListener(this)
        //初始化播放进度
        if (position == playingPosition) {
            // Rebinding the playing row makes it the stored holder again and restores its live
            // progress instead of blanking it.
            this.holder = holder
            updateProgress()
        } else {
            resetHolder(holder)
        }
        tvSize?.text = DateUtils.format(item?.duration ?: 0L, "mm:ss")
        // The listener captures the position it was bound with. A tap on the playing row toggles
        // pause and start. A tap on any other row switches playback to it. Afterwards
        // updateProgress refreshes the icon and starts or stops the tick.
        tvPlay?.setOnClickListener {
            if (position == getPlayingPosition()) {
                if (player?.isPlaying == true) {
                    player?.pause()
                    //pause
                } else {
                    player?.start()
                    //start or resume
                }
            } else {
                // The order matters. The new position is stored first. The old holder is reset
                // before it is replaced by this row's holder. The old player is released before
                // playFile assigns a new one.
                val previousPosition: Int = getPlayingPosition()
                setPlayingPosition(position)
                //当前有正在播放的  重置
                if (previousPosition >= 0) {
                    resetHolder(this@AudioListAdapter.holder)
                }
                this@AudioListAdapter.holder = holder
                player?.release()
                playFile(item?.filePath)
            }
            updateProgress()
        }
        holder?.setText(R.id.tv_title, item?.userNick)

        //隐藏收藏按钮
        ivCollect?.visibility = if (hideControls) View.GONE else View.VISIBLE

        // The icon follows playingPosition. If row 3 is playing, row 3 shows pause and every other
        // row shows play.
        holder?.setBackgroundRes(
            R.id.tv_play,
            if (playingPosition == position) R.drawable.audio_pause else R.drawable.audio_play
        )

        holder?.setImageResource(
            R.id.iv_collect,
            if (item?.isSelected == true) R.drawable.ic_collect else R.drawable.ic_collect_outline
        )

        // The click flips the item's selection and rebinds the row. It then tells the callback
        // whether any item is still selected.
        ivCollect?.setOnClickListener { view ->
            item!!.isSelected = !item.isSelected
            notifyItemChanged(position)
            callback.onSelectionChanged(item, hasSelectedItems(item.isSelected))
        }
        holder?.getView<View>(R.id.iv_share)?.setOnClickListener { view ->
            showItemMenu(view, item, position)
        }
    }

    /**
     * 重置视图
     */
    @SuppressLint("SetTextI18n")
    fun resetHolder(holder: BaseByViewHolder<AudioMixData>?) {
        // The tick is cancelled only when resetting the stored holder, so resetting some other row
        // does not freeze the playing row's progress.
        if (holder === this.holder) {
            handler.removeMessages(100)
        }
        val seekBar: SeekBar? = holder?.getView<SeekBar>(R.id.seek_bar)
        val tvTime: TextView? = holder?.getView<TextView>(R.id.tv_time)
        val tvPlay: TextView? = holder?.getView<TextView>(R.id.tv_play)
        seekBar?.progress = 0
        seekBar?.isEnabled = false
        tvTime?.text = "00:00"
        // The play drawable is loaded through the stored holder's context, not the context of the
        // holder passed in.
        tvPlay?.background =
            this.holder?.itemView?.context?.let { ContextCompat.getDrawable(it, R.drawable.audio_play) }
    }

    /**
     * 是否有已选的
     *
     * @return
     */
    private fun hasSelectedItems(justSelected: Boolean): Boolean {
        // If the item was just selected, at least one item is selected, so the list scan is
        // skipped.
        if (justSelected) {
            return true
        }
        getData()?.forEach {
            if (it.isSelected) {
                return true
            }
        }
        return false
    }

    /**
     * 显示item选项
     *
     * @param view
     * @param item
     * @param position
     */
    @SuppressLint("SetTextI18n")
    fun showItemMenu(view: View, item: AudioMixData?, position: Int) {
        //收藏
        val collectChar = if (item != null && item.state == 1) "取消收藏" else "收藏"
        // Indices 0, 1 and 2 map to rename, share and collect in the listener below. The third
        // label reads as uncollect when state is 1.
        val str: Array<String> =  arrayOf("重命名", "分享", collectChar)
        XPopup.Builder(view.context)
            .isDestroyOnDismiss(true)
            .atView(view)
            .asAttachList(str,
                null
            ) { index, text ->
                when (index) {
                    //重命名
                    0 -> {
                        showRenameDialog(view.context, item, position)
                    }
                    //分享
                    1 -> {
                        callback.onShare(item)
                    }
                    //收藏
                    2 -> {
                        if (item != null) {
                            // Any non-zero state becomes 0, and 0 becomes 1. The toast uses the
                            // label computed before this toggle.
                            item.state = if (item.state != 0) 0 else 1
                        }
                        callback.onCollect(item)
                        ToastUtils.show("$collectChar 成功", 0)
                    }
                }
            }
            .show()
    }

    /**
     * 显示重命名弹框
     *
     * @param context
     * @param item
     * @param position
     */
    @SuppressLint("SetTextI18n")
    private fun showRenameDialog(context: Context?, item: AudioMixData?, position: Int) {
        if (context != null && item != null) {
            // An empty name keeps the popup open and shows a prompt. A non-empty name is applied
            // and then the popup is dismissed.
            val popView: EditNamePop = EditNamePop(context) { name, popup ->
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show("请输入文件名", 0)
                } else {
                    // The list entry is renamed in place before the row is rebound.
                    item.userNick = name
                    notifyItemChanged(position)
                    callback.onRename(item, name)
                    popup.dismiss()
                }
            }
            popView.setTitle("修改好友备注哦")
            popView.setHint(item.userNick)
            XPopup.Builder(context)
                .autoFocusEditText(true)
                .autoOpenSoftInput(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(popView)
            popView.show()
        }
    }

    /**
     * 播放文件
     *
     * @param path
     */
    private fun playFile(path: String?) {
        // MediaPlayer.create returns an already prepared player, or null if creation fails. A null
        // player turns the later safe calls into no-ops.
        player = MediaPlayer.create(Utils.getApp(), Uri.fromFile(File(path)))
        //监听
        player?.setOnCompletionListener { mp ->
            handleCompletion(mp)
        }
        // When playback completes, handleCompletion releases the player. That resets the row and
        // sets playingPosition back to -1.
        player?.start()
    }

    /**
     * 完成音频播放，重置播放的音频
     *
     * @param mp
     */
    private fun handleCompletion(mp: MediaPlayer) {
        releasePlayer()
    }

    /**
     * 当视图从父RecyclerView中分离出来以便可以安全地重用时调用。
     *
     * @param holder 要回收的ViewHolder
     */
    override fun onViewRecycled(holder: BaseByViewHolder<AudioMixData>) {
        super.onViewRecycled(holder)
        // When the playing row's holder is recycled, its views are reset and the reference is
        // dropped, so later ticks do not write into a reused view. Playback keeps going, and
        // bindView reattaches the holder when that position binds again.
        if (playingPosition == holder.getByPosition()) {
            resetHolder(this.holder)
            this.holder = null
        }
    }
}
