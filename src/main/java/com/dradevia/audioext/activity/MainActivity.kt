/*
 * Main screen with three tabs (home list, merge and settings), switched by an integer in
 * IntViewModel. Tab clicks from the layout set that integer, the property callback passes it to
 * showFragment, and showFragment hides the current fragment and shows or adds the chosen one.
 * onCreate may also show a rating dialog, and it sets up the splash click-eye view. onNewIntent
 * sets that view up again when the intent comes from the splash. Analytics pause and resume calls
 * follow the activity lifecycle.
 */
package com.dradevia.audioext.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.Observable.OnPropertyChangedCallback
import com.dotools.privacy.ThumbUpDialog
import com.dotools.privacy.WebFeedBackActivity
import com.dotools.toutiaolibrary.util.SplashClickEyeUtils
import com.dotools.umlibrary.UMPostUtils
import com.dradevia.audioext.BR
import com.dradevia.audioext.R
import com.dradevia.audioext.base.BaseActivity
import com.dradevia.audioext.base.BaseFragment
import com.dradevia.audioext.base.DataBindingConfig
import com.dradevia.audioext.fragment.AudioListFragment
import com.dradevia.audioext.fragment.MixFragment
import com.dradevia.audioext.fragment.SettingFragment
import com.dradevia.audioext.util.PrefsStore
import com.dradevia.audioext.viewmodel.IntViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class MainActivity : BaseActivity() {
    private lateinit var viewModel: IntViewModel
    /**
     * Days formatted as yyyyMMdd compare correctly as numbers, because a later day gives a larger
     * eight-digit value.
     */
    private val dateFormat: DateFormat = SimpleDateFormat("yyyyMMdd")
    private var homeFragment: AudioListFragment? = null
    private var mergeFragment: MixFragment? = null
    private var settingFragment: SettingFragment? = null
    private var currentFragment: BaseFragment? = null

    /**
     * The dialog shows only when three things hold: the user has not already rated, the isThumbUp
     * flag is set, and either no remind-later day is stored or today is later than it. The first
     * time through, isThumbUp is false, so the else branch sets it and the dialog can appear at
     * the earliest on a later onCreate.
     */
    private fun showThumbUpDialogIfDue() {
        if (!PrefsStore.isThumbUpEd(applicationContext)) {
            val lastRuntime = PrefsStore.getLastRuntime(applicationContext)
            val curRuntime = dateFormat.format(Date(System.currentTimeMillis()))
            if(PrefsStore.isThumbUp(applicationContext) && (lastRuntime == 0L || curRuntime.toLong() > lastRuntime)) {
                ThumbUpDialog(this, object: ThumbUpDialog.Callback {
                    override fun onThumbUpStateChanged(thumbUpEd: Boolean) {
                        PrefsStore.setThumbUpEd(applicationContext, thumbUpEd)
                    }

                    override fun onThumbUp() {
                        PrefsStore.setThumbUpEd(applicationContext, true)
                    }

                    override fun onFeedback() {
                        val intent = Intent(applicationContext, WebFeedBackActivity::class.java)
                        startActivity(intent)
                        PrefsStore.setThumbUpEd(applicationContext, true)
                    }

                    // Storing today's number holds the dialog back until a later calendar day.
                    override fun onRemindLater() {
                        val curRuntime = dateFormat.format(Date(System.currentTimeMillis()))
                        PrefsStore.setLastRuntime(applicationContext, curRuntime.toLong())
                    }

                }).show()
            } else {
                PrefsStore.setThumbUp(applicationContext, true)
            }
        }
    }

    /**
     * Each tab fragment is created on first use and cached, then hidden and shown rather than
     * replaced, so its state survives tab switches. The index doubles as the fragment tag, under
     * which a fragment restored after a recreation is found again. Indexes other than 1 or 2 fall
     * back to the home list.
     */
    private fun showFragment(index:Int) {
        val fm = supportFragmentManager
        val toShow: BaseFragment = when(index) {
            1 -> mergeFragment?: (fm.findFragmentByTag("1") as MixFragment?)?: MixFragment.newInstance(false).also {
                mergeFragment = it
            }
            2 -> settingFragment?: (fm.findFragmentByTag("2") as SettingFragment?)?: SettingFragment.newInstance().also {
                settingFragment = it
            }
            else -> homeFragment?: (fm.findFragmentByTag("0") as AudioListFragment?)?: AudioListFragment.create().also {
                homeFragment = it
            }
        }
        val t = supportFragmentManager.beginTransaction()
        val existed = currentFragment
        if(existed != null) {
            t.hide(existed)
        } else {
            // The first show after a recreation hides the restored tabs but the one to show.
            fm.fragments.forEach { if (it !== toShow) t.hide(it) }
        }
        // A fragment found by its tag after recreation is already added, and adding it again would
        // make the transaction throw, so it is only shown.
        if(!toShow.isAdded) {
            t.add(R.id.fragment_container, toShow, "$index")
        } else {
            t.show(toShow)
        }
        t.commit()
        currentFragment = toShow
    }

    private fun initSplashClickEye() {
        SplashClickEyeUtils.initSplashClickEyeData(
                window.decorView as ViewGroup?, findViewById(android.R.id.content))
    }

    private fun observeTabChanges() {
        viewModel.state.addOnPropertyChangedCallback(object : OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A null state falls back to 0, the home tab.
                showFragment(viewModel.state.get()?:0)
            }
        })
    }

    override fun initViews() {
        viewModel = IntViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showThumbUpDialogIfDue()
        // The callback must be registered before the first set, so that the initial tab goes
        // through showFragment.
        observeTabChanges()
        viewModel.state.set(0)
        initSplashClickEye()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if(intent != null) {
            // Only intents that carry isSplash set to true set up the click-eye view again; other
            // intents leave it as it is.
            if(intent.getBooleanExtra("isSplash", false)) {
                initSplashClickEye()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this)
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(this)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_main, BR.mainViewModel, viewModel)
            .addBindingParam(BR.clickProxy, TabClickListener())
    }

    /**
     * Indexes 0, 1 and 2 match the cases in showFragment; only the merge and setting clicks send
     * analytics events.
     */
    inner class TabClickListener {

        fun onMergeTabClick() {
            viewModel.state.set(1)
            UMPostUtils.onEvent(this@MainActivity, "tab_merge_click")
        }

        fun onHomeTabClick() {
            viewModel.state.set(0)
        }

        fun onSettingTabClick() {
            viewModel.state.set(2)
            UMPostUtils.onEvent(this@MainActivity, "tab_setting_click")
        }
    }
}
