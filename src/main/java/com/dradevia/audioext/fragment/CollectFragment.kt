/*
 * Shows the collected clip list: CollectViewModel publishes it through LiveData and CollectAdapter
 * displays it. getDataBindingConfig builds the adapter and its listener, and onViewCreated then
 * uses that adapter. Both play and share copy the clip to a file, decode it with WcvCodec into
 * fixed PCM and MP3 temp paths, and use the MP3 only on a non-negative result. When the player
 * reports an error or completion, the adapter clears its playing row.
 */
package com.dradevia.audioext.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradevia.audioext.BR
import com.dradevia.audioext.R
import com.dradevia.audioext.base.BaseFragment
import com.dradevia.audioext.base.DataBindingConfig
import com.dradevia.audioext.media.MediaPlayerManager
import com.dradevia.audioext.media.PlayerCallback
import com.dradevia.audioext.room.AudioData
import com.dradevia.audioext.util.AudioStorage
import com.dradevia.audioext.util.ShareUtil
import com.dradevia.audioext.viewmodel.CollectViewModel
import com.reinhard.wcvcodec.WcvCodec
import toolkit.core.log.LogUtils
import java.io.File

class CollectFragment : BaseFragment() {

    lateinit var collectViewModel: CollectViewModel
    lateinit var adapter: CollectAdapter
    /**
     * Assigned in onViewCreated; the adapter listener uses it only after a tap, by which time it
     * has been created.
     */
    lateinit var player: MediaPlayerManager

    companion object {
        fun newInstance() = CollectFragment()
    }


    override fun initViews() {
        collectViewModel = CollectViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so list updates reach the adapter only while the view
        // exists.
        collectViewModel.collectList.observe(viewLifecycleOwner) {
            updateList(it)
        }
        collectViewModel.queryCollectList()
        // Both callbacks clear the adapter's playing row so the bubble animation stops when audio
        // ends or fails.
        player = MediaPlayerManager(object : PlayerCallback() {
            override fun onError(what: Int, msg: String) {
                adapter.stopPlay()
            }

            override fun onCompletion() {
                adapter.stopPlay()
            }
        })
        // Both react to this fragment's lifecycle; the adapter resets its playing row on ON_STOP.
        lifecycle.addObserver(adapter)
        lifecycle.addObserver(player)
    }

    private fun updateList(list: List<AudioData>?) {
        LogUtils.log("size:${list?.size}")
        adapter.setNewData(list)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = CollectAdapter(object : CollectAdapterListener {
            override fun onUpdate(item: AudioData?) {
                collectViewModel.updateItem(item)
            }

            override fun onPlayToggle(item: AudioData?, position: Int?, isStop: Boolean) {
                // isStop is true when the tapped row was already playing.
                if (isStop) {
                    player.stopPlayback()
                    return
                }
                // A null result (copy failed) leaves the tap with no playback.
                val decodeFile = AudioStorage.copyUriToFile(item?.filePath, item?.fileName)

                if (decodeFile != null) {
                    // A fixed name means each new play overwrites the previous decoded output.
                    val pcmPath = AudioStorage.getPcmDir(requireContext()) + File.separator + "audio_play_temp.pcm"
                    val mp3Path = AudioStorage.getMp3Dir(requireContext()) + File.separator + "audio_play_temp.mp3"
                    val decode = WcvCodec.decode(decodeFile, pcmPath, mp3Path)

                    // A negative decode result is treated as failure and nothing plays.
                    if (decode >= 0) {
                        player.play(mp3Path)
                    }
                }
            }

            override fun onShare(item: AudioData?) {
                val decodeFile = AudioStorage.copyUriToFile(item?.filePath, item?.fileName)

                if (decodeFile != null) {
                    // Share uses its own temp names, so it does not write over the files that
                    // playback uses.
                    val pcmPath = AudioStorage.getPcmDir(requireContext()) + File.separator + "audio_share_temp.pcm"
                    val mp3Path = AudioStorage.getMp3Dir(requireContext()) + File.separator + "audio_share_temp.mp3"
                    val decode = WcvCodec.decode(decodeFile, pcmPath, mp3Path)
                    if (decode >= 0) {
                        ShareUtil.shareAudio(requireContext(), mp3Path)
                    }
                }
            }

        })
        return DataBindingConfig(R.layout.fragment_collect, BR.viewModel, collectViewModel)
            .addBindingParam(BR.layoutManager, layoutManager)
            .addBindingParam(BR.adapter, adapter)
    }

}
