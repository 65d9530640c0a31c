/*
 * Shows one person's saved audio records in a list, with play, share, collect, delete, merge,
 * date-range and sort-order actions. onCreate copies the intent's person and filter extras into
 * AudioViewModel, starts a query and observes audioList; each emission refills SinglePersonAdapter
 * and replaces the skeleton rows with either the data or an empty view. Adapter callbacks copy and
 * decode a record's file before passing the MP3 to the player or to ShareUtil, and player
 * callbacks reset the adapter's playing state. ClickHandler, bound into the layout, opens popups
 * whose results reload the list through loadRecords.
 */
package com.dradevia.audioext.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dradevia.audioext.BR
import com.dradevia.audioext.R
import com.dradevia.audioext.adapter.SinglePersonActionListener
import com.dradevia.audioext.adapter.SinglePersonAdapter
import com.dradevia.audioext.base.BaseActivity
import com.dradevia.audioext.base.DataBindingConfig
import com.dradevia.audioext.bean.OrderFilterBean
import com.dradevia.audioext.databinding.ActivitySinglePersonListBinding
import com.dradevia.audioext.media.MediaPlayerManager
import com.dradevia.audioext.media.PlayerCallback
import com.dradevia.audioext.pop.DatePickerPop
import com.dradevia.audioext.pop.DeleteItemPop
import com.dradevia.audioext.pop.EditNamePop
import com.dradevia.audioext.pop.LoadingDataPop
import com.dradevia.audioext.pop.VerListFilterPop
import com.dradevia.audioext.room.AudioData
import com.dradevia.audioext.util.AudioStorage
import com.dradevia.audioext.util.ShareUtil
import com.dradevia.audioext.views.PlaceholderView
import com.dradevia.audioext.viewmodel.AudioViewModel
import com.dradevia.audioext.viewmodel.MixViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.reinhard.wcvcodec.WcvCodec
import me.jingbin.library.skeleton.BySkeleton
import me.jingbin.library.skeleton.ByRVItemSkeletonScreen
import toolkit.core.utils.ToastUtils
import java.io.File

class SinglePersonListActivity : BaseActivity() {
    lateinit var viewModel: AudioViewModel
    lateinit var mixViewModel: MixViewModel
    /**
     * Comes from the user_name extra. When it is absent, onCreate runs no initial query, and
     * loadRecords cannot be used because it force-unwraps this value.
     */
    private var userName: String? = null
    lateinit var listBinding: ActivitySinglePersonListBinding
    lateinit var adapter: SinglePersonAdapter
    lateinit var player: MediaPlayerManager
    /**
     * Stays null until onCreate shows the skeleton. The first audioList emission hides it.
     */
    private var skeletonScreen: ByRVItemSkeletonScreen? = null

    /**
     * Both view models must be created here before getDataBindingConfig reads viewModel, because a
     * lateinit read before assignment throws.
     */
    override fun initViews() {
        viewModel = AudioViewModel()
        mixViewModel = MixViewModel()
    }

    /**
     * Every exit path uses this, so the caller always receives RESULT_OK, whether or not anything
     * was changed.
     */
    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The time extras default to 0 and the order extra defaults to 0 when the intent does not
        // carry them.
        userName = intent?.getStringExtra("user_name")
        val nickName = intent?.getStringExtra("nick_name")
        val startTime = intent?.getLongExtra("startTime", 0)
        val endTime = intent?.getLongExtra("endTime", 0)
        val orderBy = intent?.getIntExtra("userOrderBy", 0)
        viewModel.startTime = startTime!!
        viewModel.endTime = endTime!!
        viewModel.userOrderBy.set(
            orderBy
        )
        viewModel.friendName.set(nickName)
        userName?.let { viewModel.querySinglePersonList(it) }
        // Both an error and a normal end of playback clear the adapter's playing state, so the
        // row's toggle goes back to idle.
        player = MediaPlayerManager(object : PlayerCallback() {
            override fun onError(errorCode: Int, errorMessage: String) {
                adapter.stopPlay()
            }

            override fun onCompletion() {
                adapter.stopPlay()
            }
        })
        // Selection, collect, share and play events from the rows come back through this listener.
        adapter = SinglePersonAdapter(object : SinglePersonActionListener {
            override fun onCollectToggled(audio: AudioData?) {
                viewModel.updateAudio(audio)
            }

            override fun onSelectionChanged(audio: AudioData?, hasSelection: Boolean) {
                // The count is reset to 0 after a delete or a successful merge.
                viewModel.selectedCount.set(adapter.getSelectedItems().size)
            }

            override fun onShare(audio: AudioData?) {
                // A null path from the copy ends the share silently, with no message to the user.
                val filePath = AudioStorage.copyUriToFile(audio?.filePath, audio?.fileName)
                if (filePath != null) {
                    // Fixed file names mean every share writes to the same two temp paths. These
                    // paths are separate from the ones playback uses.
                    val pcmFilePath = AudioStorage.getPcmDir(this@SinglePersonListActivity)
                            .toString() + File.separator + "audio_share_temp.pcm"
                    val mp3Path = AudioStorage.getMp3Dir(this@SinglePersonListActivity)
                            .toString() + File.separator + "audio_share_temp.mp3"
                    val decodeResult = WcvCodec.decode(filePath, pcmFilePath, mp3Path)
                    // A negative decode result is treated as failure, and nothing is shared.
                    if (decodeResult >= 0) {
                        ShareUtil.shareFile(this@SinglePersonListActivity, mp3Path)
                    }
                }
            }

            // isStop true means the item is currently playing, so the tap stops it. Otherwise
            // the file is copied, decoded, and played only if decoding returns a non-negative
            // result.
            override fun onPlayToggle(audio: AudioData?, position: Int?, isStop: Boolean) {
                if (isStop) {
                    player.stopPlayback()
                } else {
                    var filePath = AudioStorage.copyUriToFile(audio?.filePath, audio?.fileName)
                    if (filePath != null) {
                        val pcmFilePath = AudioStorage.getPcmDir(this@SinglePersonListActivity)
                                .toString() + File.separator + "audio_play_temp.pcm"
                        val mp3Path = AudioStorage.getMp3Dir(this@SinglePersonListActivity)
                                .toString() + File.separator + "audio_play_temp.mp3"
                        // Decode into the PCM and MP3 files
                        val decodeResult = WcvCodec.decode(filePath, pcmFilePath, mp3Path)
                        if (decodeResult >= 0) {
                            player.play(mp3Path)
                        }
                    }
                }
            }

        })
        // The list may be null. The adapter still receives it before the empty check runs.
        viewModel.audioList.observe(this) { list: List<AudioData?>? ->
            skeletonScreen?.hide()
            adapter.setNewData(list)
            // A null list gives 0, and so does an empty list. For example, three records give 3
            // and take the else branch.
            val dataCount = if (list?.size == null) 0 else list.size
            if (dataCount <= 0) {
                val placeholder = PlaceholderView(this@SinglePersonListActivity)
                placeholder.imgSrc = ContextCompat.getDrawable(this, R.drawable.ic_empty)
                placeholder.text = "\u6682\u65e0\u5185\u5bb9"
                // With no data, a new placeholder view with an icon and text is attached as the
                // empty view on every empty emission.
                listBinding.recyclerView.setEmptyView(placeholder)
            } else {
                // With data present, the state view is turned off so the rows show instead of the
                // placeholder.
                listBinding.recyclerView.setStateViewEnabled(false, true)
            }
        }
        // Registering the adapter and the player with the lifecycle lets them react to the
        // activity's lifecycle events.
        lifecycle.addObserver(adapter)
        lifecycle.addObserver(player)
        // The base class builds the binding from getDataBindingConfig, and it is cast here to this
        // layout's generated type.
        listBinding = binding as ActivitySinglePersonListBinding
        // Twenty shimmering placeholder rows stand in for the list until the first audioList
        // emission hides them.
        skeletonScreen = BySkeleton
                .bindItem(listBinding.recyclerView)
                .adapter(adapter)
                .shimmer(true)
                .load(R.layout.item_skeleton).count(20)
                .show()
    }

    /**
     * The layout receives the view model, a vertical non-reversed layout manager and a new
     * ClickHandler as binding variables.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        val linearLayoutManager = LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false
        )
        return DataBindingConfig(R.layout.activity_single_person_list, BR.viewModel, viewModel)
                .addBindingParam(BR.layoutManager, linearLayoutManager)
                .addBindingParam(BR.clickProxy, ClickHandler())
    }

    /**
     * Every reload from the click handlers goes through here with an explicit time range, which is
     * 0 and 0 unless a date was picked.
     */
    private fun loadRecords(startTime: Long, endTime: Long) {
        viewModel.querySinglePersonList(
                userName!!, startTime, endTime
        )
    }

    /**
     * Bound as clickProxy, so the layout's click attributes call these methods.
     */
    inner class ClickHandler {
        fun onBack() {
            finishWithResult()
        }

        fun onDeleteClick() {
            // The lambda runs only when the user confirms. It deletes the currently selected
            // items, resets the counter and reloads.
            val deletePop = DeleteItemPop(this@SinglePersonListActivity) {
                viewModel.deleteAudioList(adapter.getSelectedItems())
                viewModel.selectedCount.set(
                    0
                )
                loadRecords(0, 0)
            }
            // Tapping outside the dialog does not dismiss it, so it closes only through its own
            // controls.
            XPopup.Builder(this@SinglePersonListActivity).dismissOnTouchOutside(false)
                .asCustom(deletePop)
                .show()
        }

        fun onRefreshClick() {
            loadRecords(0, 0)
        }

        fun onDateFilterClick() {
            // A start equal to the end is accepted. Only a start that is strictly later is
            // rejected with a toast and does not reload.
            val datePop = DatePickerPop(this@SinglePersonListActivity) { startTime, endTime ->
                if (startTime > endTime) {
                    ToastUtils.show("\u5f00\u59cb\u65f6\u95f4\u4e0d\u80fd\u665a\u4e8e\u7ed3\u675f\u65f6\u95f4\uff01", 0)
                } else {
                    loadRecords(startTime, endTime)
                }
            }
            // The picker is anchored to the blank footer layout. Its dismiss callback clears the
            // expanded flag however the picker is closed.
            XPopup.Builder(this@SinglePersonListActivity).atView(listBinding.blankFooterLayout).setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    viewModel.isDateFilterExpanded.set(
                        false
                    )
                }
            })
                    .asCustom(datePop)
                    .show()
            // The flag stays true while the picker is up. The SimpleCallback passed to the builder
            // sets it back to false.
            viewModel.isDateFilterExpanded.set(true)
        }

        fun onOrderFilterClick() {
            // The chosen bean sets the visible label and the sort id. A null bean sets both to
            // null before the reload.
            val verListFilterPop = VerListFilterPop(this@SinglePersonListActivity) { bean: OrderFilterBean? ->
                viewModel.orderLabel.set(bean?.getNameValue())
                // userOrderBy is updated before the reload, so the query uses the chosen order.
                viewModel.userOrderBy.set(bean?.id)
                loadRecords(0, 0)
            }
            // The options are filled from the view model before the popup is shown.
            verListFilterPop.setList(viewModel.getOrderFilters())
            XPopup.Builder(this@SinglePersonListActivity).atView(listBinding.blankFooterLayout).setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    viewModel.isOrderFilterExpanded.set(false)
                }
            })
                    .asCustom(verListFilterPop)
                    .show()
            // This is the same pattern as the date filter, with its own expanded flag.
            viewModel.isOrderFilterExpanded.set(true)
        }

        fun onMergeClick() {
            val filesToMerge = adapter.getSelectedItems()
            // Merging needs at least two selected items. For example, with one selected, a toast
            // is shown and no loading popup appears.
            if (filesToMerge.size < 2) {
                ToastUtils.show("\u81f3\u5c11\u9009\u62e9\u4e24\u6761\u8bed\u97f3", 0)
                return
            }
            // The loading popup blocks both outside taps and the back key, so only the merge
            // callback closes it.
            val loadingPop =
                    LoadingDataPop(this@SinglePersonListActivity)
            loadingPop.setMessage("\u6b63\u5728\u5408\u6210\u4e2d...")
            XPopup.Builder(this@SinglePersonListActivity)
                    .dismissOnTouchOutside(false).dismissOnBackPressed(false)
                    .asCustom(loadingPop).show()

            viewModel.mergeAudioList(this@SinglePersonListActivity, filesToMerge
            ) { tempMergedFilePath, duration ->
                loadingPop.dismiss()
                if (null != tempMergedFilePath) {
                    // On success, the selection is cleared before naming, so the merged inputs are
                    // no longer marked.
                    adapter.clearSelection()
                    viewModel.selectedCount.set(0)
                    val editNamePop = EditNamePop(
                            this@SinglePersonListActivity
                    ) { name: String?, popView: BasePopupView ->
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.show("\u8bf7\u8f93\u5165\u540d\u5b57", 0)
                        } else {
                            mixViewModel.insertAudio(
                                    name!!, tempMergedFilePath, duration
                            )
                            popView.dismiss()
                        }
                    }
                    editNamePop.setTitle("\u5408\u6210\u6210\u529f")
                    // The name popup focuses its edit field and opens the keyboard. It cannot be
                    // closed by an outside tap or by back, so it closes only after a valid name is
                    // entered.
                    XPopup.Builder(this@SinglePersonListActivity).autoFocusEditText(true)
                                    .autoOpenSoftInput(true).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                                    .asCustom(editNamePop).show()
                }
            }
        }
    }
}
