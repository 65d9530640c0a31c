/*
 * Shows the stored audio list in a RecyclerView, with header actions to filter by account, date
 * range and order, and actions to delete, merge, refresh, play, share and open a per-person list.
 * Nothing is imported until storage access is confirmed: checkStoragePermission stores the result
 * in viewModel.hasStoragePermission and, when it is granted, calls viewModel.importAudios. The
 * permission path runs through the runtime request, all-files access on Android 11 and above, and
 * a document-tree folder pick whose URI is kept in PrefsStore. viewModel.loadingState drives one
 * shared loading popup and reloads the list once it turns false. The adapter's data is only
 * replaced in loadAudioList, which also zeroes viewModel.selectedCount.
 */
package com.dradevia.audioext.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dotools.umlibrary.UMPostUtils
import com.dradevia.audioext.BR
import com.dradevia.audioext.R
import com.dradevia.audioext.activity.SinglePersonListActivity
import com.dradevia.audioext.adapter.AudioActionListener
import com.dradevia.audioext.adapter.AudioMainAdapter
import com.dradevia.audioext.base.BaseFragment
import com.dradevia.audioext.base.DataBindingConfig
import com.dradevia.audioext.bean.OrderFilterBean
import com.dradevia.audioext.databinding.FragmentMainBinding
import com.dradevia.audioext.media.MediaPlayerManager
import com.dradevia.audioext.media.PlayerCallback
import com.dradevia.audioext.pop.DatePickerPop
import com.dradevia.audioext.pop.DeleteItemPop
import com.dradevia.audioext.pop.EditNamePop
import com.dradevia.audioext.pop.LoadingDataPop
import com.dradevia.audioext.pop.PermissionGifPop
import com.dradevia.audioext.pop.VerListFilterData
import com.dradevia.audioext.pop.VerListFilterPop
import com.dradevia.audioext.room.AudioData
import com.dradevia.audioext.util.AudioStorage
import com.dradevia.audioext.util.PermissionHelper
import com.dradevia.audioext.util.PrefsStore
import com.dradevia.audioext.util.ShareUtil
import com.dradevia.audioext.util.Utils
import com.dradevia.audioext.viewmodel.AudioViewModel
import com.dradevia.audioext.viewmodel.MixViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.reinhard.wcvcodec.WcvCodec
import com.tools.permissions.library.PermissionsManager
import com.tools.permissions.library.easypermissions.PermissionUtils
import common.utils.log.LogUtils
import common.utils.toast.ToastUtils
import java.io.File

class AudioListFragment : BaseFragment(), PermissionsManager.PermissionCallbacks {
    /**
     * Created on the first showLoading call and reused afterwards, so repeated loading states show
     * the same popup instead of stacking new ones.
     */
    private var loadingPopup: BasePopupView? = null
    /**
     * Both the runtime request and the check in checkStoragePermission use this array, so adding a
     * permission here changes what counts as granted.
     */
    private val storagePermissions = arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    companion object {
        fun create(): AudioListFragment {
            return AudioListFragment()
        }
    }
    /**
     * Assigned in initViews; getDataBindingConfig reads it, so initViews must run first or the
     * lateinit access throws.
     */
    lateinit var viewModel: AudioViewModel
    lateinit var mixViewModel: MixViewModel
    lateinit var adapter: AudioMainAdapter

    override fun getDataBindingConfig(): DataBindingConfig {
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The adapter is created here, and the field is only set once this method runs;
        // onViewCreated registers it as a lifecycle observer, so binding setup has to happen
        // before that.
        adapter = AudioMainAdapter(adapterListener)

        val decoration = DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
        val drawable: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.recycle_decration_margin_left_88)
        // If the inset drawable can't be loaded, the decoration keeps its default divider.
        if (drawable != null) {
            decoration.setDrawable(drawable)
        }
        return DataBindingConfig(R.layout.fragment_main, BR.viewModel, viewModel)
            .addBindingParam(BR.layoutManager, layoutManager)
                .addBindingParam(BR.adapter, adapter)
                .addBindingParam(BR.decoration, decoration)
            .addBindingParam(BR.clickProxy, ListActions())
    }

    /**
     * Passed to the layout as clickProxy; every header action except delete, merge and
     * requestPermission returns early until hasStoragePermission holds true.
     */
    inner class ListActions {
        fun showDeleteDialog() {
            UMPostUtils.onEvent(requireContext(), "fp_delete_click")
            val deleteDialog = DeleteItemPop(requireContext()) {
                // 删除选中的条目
                val selectedItems = adapter.getSelectedItems()
                // The list is reloaded right after the delete call, and the count is zeroed first,
                // so the header never shows a count for items that are gone.
                viewModel.deleteAudioList(selectedItems)
                viewModel.selectedCount.set(0)
                loadAudioList()
            }
            // asCustom applies the builder's settings to deleteDialog, so it must come before
            // show; touching outside will not close the dialog.
            XPopup.Builder(requireContext()).dismissOnTouchOutside(false).asCustom(deleteDialog)
            deleteDialog.show()
        }
        fun onRefreshClick() {
            // Header actions do nothing until checkStoragePermission has stored true in
            // hasStoragePermission.
            if (viewModel.hasStoragePermission.get() != true) return
            UMPostUtils.onEvent(requireContext(), "fp_refresh")
            refreshData()
        }

        fun showAccountFilter() {
            if (viewModel.hasStoragePermission.get() != true) return
            UMPostUtils.onEvent(requireContext(), "fp_acc_click")
            val accountList = viewModel.accountList.value
            // Elvis binds tighter than the comparison, so this reads (size ?: 0) <= 1: a null list
            // gives 0 and returns, one account returns, and two or more open the filter.
            if (accountList?.size ?: 0 <= 1) return
            val filterPop = VerListFilterPop(requireContext()) { data: VerListFilterData? ->
                viewModel.accountLabel.set(data?.getNameValue())
                // The chosen id, which may be null, is kept in the view model, and the reload
                // picks it up through queryAudioList.
                viewModel.accountId = data?.id
                loadAudioList()
            }
            filterPop.setList(viewModel.buildAccountFilters())
            XPopup.Builder(requireContext()).atView((binding as FragmentMainBinding).headerLayout)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(v: BasePopupView?) {
                        viewModel.isAccountFilterExpanded.set(false)
                    }
                })
                .asCustom(filterPop)
            filterPop.show()
            // The expanded flag is set after show and reset only in onDismiss, so the header arrow
            // follows the popup's real state.
            viewModel.isAccountFilterExpanded.set(true)
        }

        fun showDatePicker() {
            if (viewModel.hasStoragePermission.get() != true) return
            UMPostUtils.onEvent(requireContext(), "fp_date_click")
            val timePop = DatePickerPop(requireContext()) { startTime: Long, endTime: Long ->
                if (startTime > endTime) {
                    // An inverted range shows a toast, leaves the popup callback and runs no
                    // query.
                    ToastUtils.show("开始时间不能晚于结束时间！", 0)
                } else {
                    // Only this path passes a real range; every other caller uses the defaults of
                    // 0 and 0.
                    loadAudioList(startTime, endTime)
                }
            }
            XPopup.Builder(requireContext())
                .atView((binding as FragmentMainBinding).headerLayout)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(v: BasePopupView?) {
                        viewModel.isDateFilterExpanded.set(false)
                    }
                })
                .asCustom(timePop)
            timePop.show()
            viewModel.isDateFilterExpanded.set(true)
        }

        fun showOrderFilter() {
            if (viewModel.hasStoragePermission.get() != true) return
            UMPostUtils.onEvent(requireContext(), "fp_order_click")
            val filterPop = VerListFilterPop(requireContext()) { bean: OrderFilterBean? ->
                viewModel.orderLabel.set(bean?.getNameValue())
                // The order id goes into the observable orderBy before the reload, so the query
                // uses the new order.
                viewModel.orderBy.set(bean?.id)
                loadAudioList()
            }
            filterPop.setList(viewModel.getOrderFilters())
            XPopup.Builder(requireContext()).atView((binding as FragmentMainBinding).headerLayout).setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(v: BasePopupView?) {
                    viewModel.isOrderFilterExpanded.set(false)
                }
            })
                .asCustom(filterPop)
            filterPop.show()
            viewModel.isOrderFilterExpanded.set(true)
        }

        fun mergeAudios() {
            UMPostUtils.onEvent(requireContext(), "fp_merge_click")
            val selectedItems = adapter.getSelectedItems()
            // Merging needs at least two selected items; with zero or one, a toast is shown and
            // nothing is started.
            if (selectedItems.size < 2) {
                ToastUtils.show("至少选择两条语音", 0)
                return
            }
            // The loading popup can't be dismissed by touch or back, so the user waits until the
            // merge callback closes it.
            val loadingBuilder = XPopup.Builder(requireContext())
                .dismissOnTouchOutside(false).dismissOnBackPressed(false)
            val loadingPop = LoadingDataPop(requireContext()).apply {
                setMessage("正在合成中...")
            }
            loadingBuilder.asCustom(loadingPop)
            loadingPop.show()
            // The callback first dismisses the loading popup; if target is null, it does nothing
            // more and the selection stays as it was.
            viewModel.mergeAudioList(requireContext(), selectedItems) { target, duration ->
                loadingPop.dismiss()
                target?.let { path ->
                    adapter.clearSelection()
                    // Selection is cleared before the name prompt, so cancelling is not possible;
                    // the prompt can't be dismissed by touch or back.
                    viewModel.selectedCount.set(0)
                    val builder = XPopup.Builder(requireContext())
                        .autoFocusEditText(true)
                        .autoOpenSoftInput(true)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                    val namePop = EditNamePop(requireContext()) { name: String?, pop: BasePopupView ->
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.show("请输入名字", 0)
                        } else {
                            // Reached only for a non-empty name, which makes the !! hold. An empty
                            // name shows a toast and keeps the popup open so the user can retry.
                            mixViewModel.insertAudio(name!!, path, duration)
                            pop.dismiss()
                        }
                    }.apply {
                        setTitle("合成成功")
                    }
                    builder.asCustom(namePop)
                    namePop.show()
                }
            }
        }
        fun requestPermission() {
            requestStoragePermission()
        }
    }

    override fun initViews() {
        // Both view models are created here with no arguments, so they live only as long as this
        // fragment instance.
        viewModel = AudioViewModel()
        mixViewModel = MixViewModel()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are handed to PermissionsManager, which reports back through
        // onPermissionsGranted or onPermissionsDenied below.
        PermissionsManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        // The list is queried again each time the fragment starts, so changes made on other
        // screens show up on return.
        loadAudioList()
    }
    lateinit var player: MediaPlayerManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both an error and normal completion reset the adapter's play state, so a row never stays
        // marked as playing.
        player = MediaPlayerManager(object : PlayerCallback() {
            override fun onError(what: Int, msg: String) {
                adapter.stopPlay()
            }

            override fun onCompletion() {
                adapter.stopPlay()
            }
        })
        viewModel.loadingState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // true shows the shared popup. Any other value hides it and reloads the list, so a
                // finished import appears without a manual refresh.
                if (viewModel.loadingState.get() == true) {
                    showLoading()
                } else {
                    hideLoading()
                    loadAudioList()
                }
            }
        })
        // The adapter and player get the fragment's lifecycle events; adapter must already exist
        // from getDataBindingConfig.
        lifecycle.addObserver(adapter)
        lifecycle.addObserver(player)
        // All four launchers are registered here, before the fragment is started, as
        // registerForActivityResult requires.
        allFilesAccessLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (Utils.isAndroid11OrAbove()) {
                // If the user came back without granting all-files access, nothing follows and
                // hasStoragePermission keeps its old value.
                if (Environment.isExternalStorageManager()) {
                    requestFolderAccess()
                }
            }
        }
        // Returning from the app details screen repeats the whole runtime request, whatever the
        // user did there.
        appSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            requestStoragePermission()
        }
        folderPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            val uri = activityResult.data?.data
            if (uri != null) {
                // Only the read and write bits are kept from the result's flags, since
                // takePersistableUriPermission accepts just those.
                val takeFlags = activityResult.data!!.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION
                        or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                requireContext().contentResolver.takePersistableUriPermission(uri, takeFlags)
                // Persisting the grant and saving the URI string lets requestFolderAccess skip
                // the picker on later runs.
                PrefsStore.setUriTree(requireContext(), uri.toString())
            }
            // This runs even when the picker was cancelled and uri is null, so hasStoragePermission is
            // always refreshed.
            checkStoragePermission()
        }
        // A reload follows whatever happens on the per-person screen, so edits made there appear
        // in this list.
        friendScreenLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            loadAudioList()
        }
        // Initial check; hasStoragePermission gates the header actions in ListActions.
        checkStoragePermission()
    }
    private fun requestStoragePermission() {
        // Below M, permissions are granted at install, so the request step is skipped and only the
        // check runs; 168 is the request code that the callbacks receive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionsManager.getInstance().requestPermissions(this, "需要授权必要权限", 168, *storagePermissions)
        } else {
            checkStoragePermission()
        }
    }
    private fun requestFolderAccess() {
        // A saved tree URI means the folder was picked before, so the check runs at once without
        // the explanation popup or the picker.
        if (PrefsStore.getUriTree(requireContext()) != null) {
            checkStoragePermission(); return
        }
        val dialog = XPopup.Builder(requireContext())
            .dismissOnTouchOutside(false)
        // The picker opens only from this popup's callback; the popup can't be closed by touching
        // outside.
        val gifPop = PermissionGifPop(requireContext()) {
            openWechatFolderPicker()
        }
        dialog.asCustom(gifPop)
        gifPop.show()
    }
    private fun openWechatFolderPicker() {
        // The fixed path is turned into a document URI that the picker opens at.
        val initial = Uri.parse(toDocumentUri("/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/"))
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
            // EXTRA_INITIAL_URI exists only from O onward; older versions open the picker at its
            // default location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                putExtra(DocumentsContract.EXTRA_INITIAL_URI, initial)
            }
        }
        folderPickerLauncher.launch(intent)
    }
    private fun checkStoragePermission() {
        // The flag is stored whatever the result, so the header gates also close again when
        // permission is lost.
        val hasPermissions = PermissionHelper.checkPermissions(requireContext(), *storagePermissions)
        viewModel.hasStoragePermission.set(hasPermissions)
        if (hasPermissions) {
            refreshData()
        }
    }
    private fun refreshData() {
        // Refresh and the permission check both go through here; the list itself is reloaded
        // later, when loadingState changes.
        viewModel.importAudios()
    }

    fun hideLoading() {
        LogUtils.log("loadding4")
        // Does nothing if the popup was never created.
        loadingPopup?.dismiss()
    }

    fun showLoading() {
        LogUtils.log("loadding2")
        if (loadingPopup == null) {
            val loadingBuilder = XPopup.Builder(requireContext())
                .dismissOnTouchOutside(false).dismissOnBackPressed(false)
            loadingPopup = LoadingDataPop(requireContext()).apply {
                setMessage("正在刷新中...")
            }
            loadingBuilder.asCustom(loadingPopup)
        }
        // show runs every time, including when the popup already exists from an earlier load.
        loadingPopup?.show()
    }

    private fun loadAudioList(start: Long = 0, end: Long = 0) {
        // start and end of 0 are the defaults that every caller except the date picker passes;
        // their meaning is decided inside queryAudioList.
        val audioList = viewModel.queryAudioList(start, end)
        // Prints "null" when the query returns null.
        Log.e("audio_dao", "query result:" + audioList?.size)
        val mainBinding = binding as FragmentMainBinding
        // Null and empty results are handled alike and show the empty image and text.
        if (audioList.isNullOrEmpty()) {
            mainBinding.emptyImage.visibility = View.VISIBLE
            mainBinding.emptyText.visibility = View.VISIBLE
        } else {
            mainBinding.emptyText.visibility = View.GONE
            mainBinding.emptyImage.visibility = View.GONE
        }
        audioList?.forEach {
            // File.length returns 0 for a missing path, so this log also runs for entries whose
            // file is gone.
            LogUtils.log("audio_lenth:" + File(it.filePath).length())
        }
        // A null list is passed on as is, and adapter.setNewData decides how to handle it.
        adapter.setNewData(audioList)
        // The selected-item count is zeroed whenever the list is replaced.
        viewModel.selectedCount.set(0)
    }
    private val adapterListener = object : AudioActionListener {
        override fun onPlayToggle(item: AudioData?, position: Int?, isStop: Boolean) {
            // Stopping needs no item; only starting a play reads item and decodes.
            if (isStop) {
                player.stopPlayback()
            } else {
                UMPostUtils.onEvent(requireContext(), "fp_voicemessage_click")
                // The names are fixed, so each play overwrites the temp files from the last one,
                // while share uses other names and doesn't clash with playback.
                val tempFileName = "audio_play_temp.pcm"
                val tempMp3Name = "audio_play_temp.mp3"
                val sourcePath =
                    AudioStorage.copyUriToFile(item?.filePath, item?.fileName)
                if(sourcePath != null) {
                    val pcmDir = AudioStorage.getPcmDir(requireContext())
                    val pcmPath = pcmDir + File.separator + tempFileName
                    val mp3Dir = AudioStorage.getMp3Dir(requireContext())
                    val destPath = mp3Dir + File.separator + tempMp3Name
                    // A negative result from the decoder stops here without a message, and the
                    // adapter row is not reset.
                    if (WcvCodec.decode(sourcePath, pcmPath, destPath) < 0) return
                    player.play(destPath)
                }
            }
        }

        override fun onShare(item: AudioData?) {
            UMPostUtils.onEvent(requireContext(), "fp_share_click")
            val tempFileName = "audio_share_temp.pcm"
            val tempMp3Name = "audio_share_temp.mp3"
            // Same copy and decode steps as playback, but with share-only temp names so a running
            // playback file is not overwritten.
            val sourcePath =
                AudioStorage.copyUriToFile(item?.filePath, item?.fileName)
            if(sourcePath != null) {
                val pcmDir = AudioStorage.getPcmDir(requireContext())
                val pcmPath = pcmDir + File.separator + tempFileName
                val mp3Dir = AudioStorage.getMp3Dir(requireContext())
                val destPath = mp3Dir + File.separator + tempMp3Name
                // As with playback, a failed decode returns silently and nothing is shared.
                if (WcvCodec.decode(sourcePath, pcmPath, destPath) < 0) return
                ShareUtil.shareAudio(requireContext(), destPath)
            }
        }

        override fun onOpenFriend(item: AudioData?) {
            UMPostUtils.onEvent(requireContext(), "fp_only_click")
            val intent = Intent(requireContext(), SinglePersonListActivity::class.java)
            // Each extra is added only when its value is non-null, so the receiving screen may get
            // neither, one or both.
            item?.name?.let { intent.putExtra("user_name", it) }
            item?.userNick?.let { intent.putExtra("nick_name", it) }
            friendScreenLauncher.launch(intent)
        }

        override fun onCollectToggled(item: AudioData?) {
            UMPostUtils.onEvent(requireContext(), "fp_star_click")
            viewModel.updateAudio(item)
        }

        override fun onRemarkChanged(item: AudioData?, note: String?) {
            if(item == null || TextUtils.isEmpty(note)) return
            // Reached only with a non-null item and a non-empty note, which makes the !! on note
            // hold.
            UMPostUtils.onEvent(requireContext(), "fp_remark_click")
            // The list is reloaded after the update so the new remark is shown.
            viewModel.updateRemark(item, note!!)
            loadAudioList()
        }

        override fun onSelectionChanged(item: AudioData?, hasSelection: Boolean) {
            // The selected-item count is stored after every change.
            viewModel.selectedCount.set(adapter.getSelectedItems().size)
        }
    }

    // Turns a path under primary storage into a document URI for the tree picker
    private fun toDocumentUri(treePath: String): String {
        // Example: "/storage/emulated/0/Android/data/x/y/" loses its trailing slash, then the
        // prefix, giving "Android/data/x/y", then becomes "Android%2Fdata%2Fx%2Fy" under the fixed
        // primary Android/data tree.
        val path = if (treePath.endsWith("/")) treePath.substring(0, treePath.length - 1) else treePath
        // replace removes the prefix wherever it appears; a path outside it keeps its leading
        // slash, which becomes %2F.
        val docPath = path.replace("/storage/emulated/0/", "").replace("/", "%2F")
        return "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A$docPath"
    }

    /**
     * All four are set in onViewCreated, and launching any of them before that throws.
     */
    lateinit var allFilesAccessLauncher: ActivityResultLauncher<Intent>
    lateinit var appSettingsLauncher: ActivityResultLauncher<Intent>
    lateinit var folderPickerLauncher: ActivityResultLauncher<Intent>
    lateinit var friendScreenLauncher: ActivityResultLauncher<Intent>

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial needs the settings screen. Any other denial just re-checks,
        // which stores false in hasStoragePermission.
        if (PermissionUtils.somePermissionPermanentlyDenied(requireActivity(), perms.toList())) {
            // Choosing confirm sends the user to this app's details screen, and
            // appSettingsLauncher requests again on return; cancelling leaves hasStoragePermission
            // as it was.
            XPopup.Builder(requireContext())
                .asConfirm("提示", "未开通存储权限，请在应用设置中开启存储权限，以便App正常使用" ) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:" + requireContext().packageName)
                appSettingsLauncher.launch(intent)
            }.show()
        } else {
            checkStoragePermission()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // On R and above the legacy grant is not enough. Without all-files access the user is sent
        // to settings, and allFilesAccessLauncher continues from there.
        if(Utils.isAndroid11OrAbove()) {
            // With all-files access already granted, the flow moves straight on to the folder
            // step.
            if (Environment.isExternalStorageManager()) {
                requestFolderAccess()
            } else {
                //申请管理应用文件的权限
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.parse("package:" + requireContext().packageName)
                allFilesAccessLauncher.launch(intent)
            }
        } else {
            // Below R, the runtime grant is enough, so the check runs and imports at once without
            // the folder step.
            checkStoragePermission()
        }
    }
}
