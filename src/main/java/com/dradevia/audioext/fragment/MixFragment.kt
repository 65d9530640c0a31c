/*
 * Lists mix clips. The isCollect argument decides which set the view model returns, whether the
 * title bar shows and whether analytics events are posted. refreshList reloads the data and sets a
 * placeholder empty view when there are no rows. Adapter callbacks handle share, collect, rename
 * and selection counting. MixActions, bound as the click proxy, deletes the selection after
 * confirmation, or merges two or more clips and asks for a name before inserting the result.
 * Actions that change the list call refreshList, and selectedCount is reset wherever the selection
 * goes away.
 */
package com.dradevia.audioext.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dotools.umlibrary.UMPostUtils
import com.dradevia.audioext.BR
import com.dradevia.audioext.R
import com.dradevia.audioext.adapter.MixActionListener
import com.dradevia.audioext.adapter.AudioListAdapter
import com.dradevia.audioext.base.BaseFragment
import com.dradevia.audioext.base.DataBindingConfig
import com.dradevia.audioext.databinding.FragmentMixBinding
import com.dradevia.audioext.pop.DeleteItemPop
import com.dradevia.audioext.pop.EditNamePop
import com.dradevia.audioext.room.AudioMixData
import com.dradevia.audioext.util.ShareUtil
import com.dradevia.audioext.views.PlaceholderView
import com.dradevia.audioext.viewmodel.MixViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import toolkit.core.log.LogUtils
import toolkit.core.utils.ToastUtils

class MixFragment : BaseFragment() {
    lateinit var viewModel: MixViewModel
    private lateinit var mixAdapter: AudioListAdapter
    /**
     * Nullable because it is read from arguments. Use sites treat null as false with ?: false, but
     * the isCollect == false checks post no analytics event for null.
     */
    private var isCollect: Boolean? = false

    companion object {
        /**
         * Stores the flag under "is_collect", the same key onCreate reads back.
         */
        fun newInstance(isCollect: Boolean) = MixFragment().apply {
            val bundle = Bundle()
            bundle.putBoolean("is_collect", isCollect)
            arguments = bundle
        }
    }


    override fun initViews() {
        viewModel = MixViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing key gives false; only absent arguments give null.
        isCollect = arguments?.getBoolean("is_collect")
    }

    /**
     * Reloads each time the fragment is shown again, so changes made while it was hidden appear.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.log("mix hidden:$hidden")
        if (!hidden) {
            refreshList()
        }
    }

    override fun onStop() {
        super.onStop()
        mixAdapter.stopPlay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding as FragmentMixBinding
        // The title bar is hidden in collect mode.
        if (isCollect == true) {
            binding.titleView.visibility=View.GONE
        }else{
            binding.titleView.visibility=View.VISIBLE
        }
        refreshList()
    }

    fun refreshList() {
        val mixData = viewModel.queryMixList(isCollect ?: false)
        mixAdapter.setNewData(mixData)

        // A null list counts as size 0, so both null and empty show the placeholder.
        if ((mixData?.size ?: 0) <= 0) {
            val placeholderView = PlaceholderView(requireContext())
            placeholderView.imgSrc = ContextCompat.getDrawable(requireContext(), R.drawable.ic_placeholder)
            placeholderView.text = "暂无内容"
            (binding as FragmentMixBinding).recyclerView.setEmptyView(placeholderView)
        } else {
            (binding as FragmentMixBinding).recyclerView.setStateViewEnabled(false, true)
        }
    }


    override fun getDataBindingConfig(): DataBindingConfig {
        // Created here because onStop, refreshList and the callbacks all use mixAdapter.
        mixAdapter = AudioListAdapter(isCollect ?: false, object : MixActionListener {
            override fun onShare(item: AudioMixData?) {
                if (isCollect == false) {
                    UMPostUtils.onEvent(requireContext(), "merge_share_click")
                }
                item?.filePath?.let {
                    ShareUtil.shareAudio(requireContext(), it)
                }


            }

            // Saves the item, then reloads so the list reflects the saved change.
            override fun onCollect(item: AudioMixData?) {
                if (isCollect == false) {
                    UMPostUtils.onEvent(requireContext(), "merge_star_click")
                }
                viewModel.saveItem(item)
                refreshList()
            }

            override fun onSelectionChanged(item: AudioMixData?, hasSelection: Boolean) {
                // The count comes from the adapter's current selection, not from the hasSelection
                // flag.
                val selectedItems = mixAdapter.getSelectedItems()
                viewModel.selectedCount.set(selectedItems.size)
            }

            override fun onRename(item: AudioMixData?, text: String?) {
                if (isCollect == false) {
                    UMPostUtils.onEvent(requireContext(), "merge_rename_click")
                }
                // text is only checked here; saveItem receives the item as given.
                if (item != null && !TextUtils.isEmpty(text)) {
                    viewModel.saveItem(item)
                }
            }

        })
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        return DataBindingConfig(R.layout.fragment_mix, BR.viewModel, viewModel)
            .addBindingParam(BR.layoutManager, layoutManager)
            .addBindingParam(BR.clickProxy, MixActions())
            .addBindingParam(BR.adapter, mixAdapter)
    }

    /**
     * Inner class, so its handlers reach the fragment's adapter, view model and isCollect.
     */
    inner class MixActions {
        fun deleteSelected() {
            if (isCollect == false) {
                UMPostUtils.onEvent(requireContext(), "merge_delete_click")
            }
            val pop: BasePopupView =
                DeleteItemPop(requireContext()) {
                    val selectedItems = mixAdapter.getSelectedItems()
                    viewModel.deleteAudios(selectedItems)
                    // The selection is gone after deletion, so the selected count goes back to 0 before
                    // reloading.
                    viewModel.selectedCount.set(0)
                    refreshList()
                }
            XPopup.Builder(requireContext()).dismissOnTouchOutside(false).asCustom(pop).show()
        }

        fun mergeSelected() {
            if (isCollect == false) {
                UMPostUtils.onEvent(requireContext(), "merge_merge_click")
            }
            val selectedItems = mixAdapter.getSelectedItems()
            // For example, with one item selected a toast appears and no merge starts.
            if (selectedItems.size < 2) {
                ToastUtils.show("至少选择两条语音", 0)
                return
            }
            viewModel.mergeAudioList(requireContext(), selectedItems) { path, duration ->
                if (path != null) {
                    val pop: BasePopupView =
                        EditNamePop(
                            requireContext()
                        ) { name: String?, popup: BasePopupView ->
                            if (TextUtils.isEmpty(name)) {
                                ToastUtils.show("请输入名字", 0)
                                return@EditNamePop
                            }
                            // isEmpty is true for null, so name is non-null here.
                            viewModel.insertAudio(name!!, path, duration)
                            refreshList()
                            popup.dismiss()
                            viewModel.selectedCount.set(0)
                        }
                    // Outside touches and back presses do not close this popup; the callback's
                    // dismiss ends it after a successful insert.
                    XPopup.Builder(requireContext())
                        .autoFocusEditText(true).autoOpenSoftInput(true).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                        .asCustom(pop)
                        .show()
                }
            }
        }
    }
}
