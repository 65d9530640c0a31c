/*
 * Hosts two tabs in a pager bound through data binding: a CollectFragment and a MixFragment
 * created with true. A close action finishes the activity.
 */
package com.dradevia.audioext.activity

import android.os.Bundle
import com.dradevia.audioext.BR
import com.dradevia.audioext.R
import com.dradevia.audioext.base.BaseActivity
import com.dradevia.audioext.base.BaseFragment
import com.dradevia.audioext.base.DataBindingConfig
import com.dradevia.audioext.fragment.CollectFragment
import com.dradevia.audioext.fragment.MixFragment
import java.util.ArrayList

class CollectActivity : BaseActivity() {
    lateinit var collectActivityViewModel: SplashViewModel
    lateinit var pageAdapter: TabPagerAdapter

    private val tabNames = arrayOf("语音", "合并")
    override fun initViews() {
        collectActivityViewModel = SplashViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frags = ArrayList<BaseFragment>()
        frags.add(CollectFragment.newInstance())
        frags.add(MixFragment.newInstance(true))
        // pageAdapter is created in getDataBindingConfig, so that method must have run during
        // super.onCreate before this line, or the lateinit access throws. Likewise, initViews must
        // run before getDataBindingConfig so the view model is set.
        pageAdapter.setData(tabNames, frags)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        pageAdapter = TabPagerAdapter(supportFragmentManager)
        return DataBindingConfig(R.layout.activity_collect, BR.viewModel, collectActivityViewModel)
            .addBindingParam(BR.pagerAdapter, pageAdapter)
            .addBindingParam(BR.clickProxy, FinishHandler())
    }

    inner class FinishHandler {
        fun finishActivity() {
            this@CollectActivity.finish()
        }

    }
}
