/*
 * Sets up the process on every launch. Analytics is pre-initialized each time, while the remaining
 * SDKs start only when PrefsStore reports this is not the first launch. It also owns an
 * application-wide ViewModelStore and wires up the hot-splash flow. SMHolder's hot splash is
 * initialized, one shared ProcessLifecycleObserver is added to the process lifecycle, and activity
 * callbacks keep telling that observer which activity is on screen. The observer reads the
 * companion's ad-showing flag before it launches a full-screen video.
 */
package com.dradevia.audioext

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import base.app.util.AppInfoUtils
import base.app.util.LibInitializer
import com.dotools.toutiaolibrary.TTManagerHolder
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.switchmodel.SMHolder
import com.dradevia.audioext.util.PrefsStore
import com.dradevia.audioext.util.Utils

class MyApplication : Application(), ViewModelStoreOwner {
    private lateinit var appViewModelStore: ViewModelStore
    /**
     * ObserverFactory builds the observer once, on first access, so the process lifecycle and the
     * activity callbacks below share one observer and it later reads the activity name they set.
     */
    private val observerLazy = lazy(ObserverFactory())

    // 观察者初始化（统一配置排除Activity）
    private inner class ObserverFactory : Function0<ProcessLifecycleObserver> {
        // Names in this list are matched against the last dot-separated segment of an activity's
        // localClassName, so they are simple class names without a package.
        override fun invoke(): ProcessLifecycleObserver {
            return ProcessLifecycleObserver(this@MyApplication).apply {
                // 统一排除启动页、广告、分享等Activity
                setExcludedActivities(arrayOf(
                    "SplashActivity",
                    "FullVideoActivity",
                    "TTFsEpVkActivity",
                    "TTFsVkActivity",
                    "TTDelegateActivity",
                    "Stub_Standard_Portrait_Activity",
                    "WXEntryActivity"
                ))
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val channel = AppInfoUtils.getUmengChannel(this)

        UMPostUtils.preInit(this, "YOUR_UMENG_APP_KEY", channel)
        // On first launch only the pre-init above runs; initThirdPartySdks is public and is not
        // called from here in that case.
        if (PrefsStore.isFirstLaunch(applicationContext)) {
            // 第一次启动应用，不进行初始化
        } else {
            // 非第一次启动，初始化第三方SDK
            initThirdPartySdks()
        }

        // Assigned only here, so reading viewModelStore before onCreate would throw for an
        // uninitialized lateinit.
        appViewModelStore = ViewModelStore()
        initHotSplash()
    }

    fun initThirdPartySdks(){
        UMPostUtils.init(this)
        UMPostUtils.setDebugLog(false)
        TTManagerHolder.doInit(this, "YOUR_TT_APP_ID", false)
        Utils.init(this)
        LibInitializer.init(this, "com.dradevia.audioext", "com.dradevia.audioext")

    }

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    private fun getObserver(): ProcessLifecycleObserver {
        return observerLazy.value
    }

    // 热启动核心初始化
    private fun initHotSplash() {
        SMHolder.getInstance().hotSplash.init(
            this,
            packageName,
            AppInfoUtils.getVersionCode(this).toString(),
            AppInfoUtils.getUmengChannel(this),
            "HOT_AD"
        )

        // 生命周期监听
        ProcessLifecycleOwner.get().lifecycle.addObserver(getObserver())

        // Activity生命周期回调
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Log.e("onActivityCreated",activity.localClassName)
                getObserver().setCurrentActivityName(activity.localClassName)
            }

            // Updating on resume as well covers returning to an already created activity, such as
            // after back navigation, which does not fire onActivityCreated again.
            override fun onActivityResumed(activity: Activity) {
                Log.e("onActivityResumed",activity.localClassName)
                getObserver().setCurrentActivityName(activity.localClassName)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Process-wide flag; the observer skips launching the full-video hot splash while it is true.
     */
    companion object {
        // 广告状态访问方法
        fun isAdShowing(): Boolean {
            return adShowing
        }


        fun setAdShowing(showing:Boolean){
            adShowing = showing
        }
        private var adShowing: Boolean = false
    }
}
