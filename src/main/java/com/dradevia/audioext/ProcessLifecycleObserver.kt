/*
 * Shows a splash or a full-screen video when the app comes back from the background after enough
 * time has passed. The process lifecycle calls onStop to record when the app left and onStart to
 * decide. MyApplication's activity callbacks supply the current activity name through
 * setCurrentActivityName. launchHotSplash reads the mode and interval from SMHolder's hot splash
 * on each return. It does nothing when the app was stopped too recently, when the activity is
 * excluded, or when the mode is neither 1 nor 2.
 */
package com.dradevia.audioext

import android.content.Intent
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.vallelia.switchmodel.SMHolder
import com.dradevia.audioext.activity.SplashActivity
import com.dradevia.audioext.ad.FullVideoActivity

class ProcessLifecycleObserver(private val application: MyApplication) :
    DefaultLifecycleObserver {

    /**
     * The first onStart is the cold launch, which is not treated as a return from the background.
     */
    private var isFirstStart = true

    private var excludedActivities = arrayOf("SplashActivity")

    /**
     * Wall-clock millis of the last process stop; 0 until the first onStop.
     */
    private var lastStopTime:Long = 0
    private var hotIntervalTime = 1
    private var currentActivityName:String? = null
    fun setExcludedActivities(activities: Array<String>) {
        this.excludedActivities = activities
    }

    override fun onCreate(owner: LifecycleOwner) {
        Log.e("AppObserver", "onCreate")
    }

    override fun onStart(owner: LifecycleOwner) {
        if (isFirstStart){
            isFirstStart = false
        }else{
            launchHotSplash()
        }
        Log.e("AppObserver", "onStart")
    }

    override fun onResume(owner: LifecycleOwner) {
        Log.e("AppObserver", "onResume")
    }

    override fun onPause(owner: LifecycleOwner) {
        Log.e("AppObserver", "onPause")
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.e("AppObserver", "onStop")
        lastStopTime = System.currentTimeMillis()
    }

    /**
     * 设置当前活动的Activity名称
     * @param name 当前活动的Activity名称
     */
    fun setCurrentActivityName(name: String?) {
        this.currentActivityName = name
    }

    private fun launchHotSplash(){
        try{
            val hotSplashMode = SMHolder.getInstance().hotSplash.getHotMode(application)
            hotIntervalTime = SMHolder.getInstance().hotSplash.getHotIntervalTime(application)
            // Elapsed time is counted in whole seconds. With an interval of 30, a stop 25 s ago
            // returns here and one 31 s ago continues. An interval of zero or below turns the hot
            // splash off.
            if ((System.currentTimeMillis() - lastStopTime) / 1000 <= hotIntervalTime || hotIntervalTime <= 0) return
            if (currentActivityName.isNullOrEmpty()) return
            var activityClassName: String? = null
            currentActivityName?.let {
                // Keeps only the last dot-separated segment, so a localClassName of
                // activity.MainActivity becomes MainActivity for the exclusion check.
                activityClassName = it.split(".").let {
                    if (it.isNotEmpty()) {
                        if (it.size > 1) {
                            return@let it[it.size - 1]
                        } else {
                            return@let it[0]
                        }
                    } else {
                        return@let null
                    }
                }

                activityClassName?.let {
                    if (excludedActivities.contains(it)){
                        // Because let is inline, this return, like the later ones inside these
                        // lambdas, leaves launchHotSplash itself.
                        return
                    }else{
                        var intent: Intent? = null
                        if (hotSplashMode == 1) {
                            intent = Intent(application, SplashActivity::class.java)
                            // NEW_TASK is needed because the activity is started from the
                            // application context rather than from an activity.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("isIcon", isFirstStart)
                        } else if (hotSplashMode == 2) {
                            if (MyApplication.isAdShowing()) return
                            intent = Intent(application, FullVideoActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }

                        intent?.let {
                            application.startActivity(it)
                        }
                    }
                }
            }
        }catch (e:Exception){
            // Any failure from the hot-splash SDK or from startActivity is printed and swallowed,
            // so the return to the foreground goes on.
            e.printStackTrace()
        }


    }
}
