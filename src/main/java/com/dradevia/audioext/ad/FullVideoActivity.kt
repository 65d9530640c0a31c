/*
 * Shows a full-screen video ad. onCreate puts up a loading dialog, marks the app as showing an ad,
 * and asks TT_FullVideo for a full-screen placement, or a half-screen one on the huawei channel.
 * The listener dismisses the dialog when the ad appears or fails, logs an analytics event for the
 * chosen size, and finishes the activity on error or when the ad closes. finish is overridden to
 * drop the exit animation. onDestroy clears the ad-showing flag and releases the ad.
 */
package com.dradevia.audioext.ad

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import api.ttfullvideo.FullVideo_API_TT
import app.channel.util.ChannelUtil
import com.dotools.toutiaolibrary.TT_FullVideo
import com.dotools.umlibrary.UMPostUtils
import com.dradevia.audioext.MyApplication

class FullVideoActivity : AppCompatActivity() {
    private var fullVideoAd: TT_FullVideo? = null
    var loadingDialog: LoadingDialog? = null
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = LoadingDialog(this, "视频正在加载中,请稍等...")
        loadingDialog?.show()
        // isFullScreen is true for every channel except huawei.
        loadFullVideo(!ChannelUtil.androidGetChannel(this).equals("huawei"))
        MyApplication.setAdShowing(true)
    }

    override fun onDestroy() {
        // Pairs with setAdShowing(true) in onCreate.
        MyApplication.setAdShowing(false)
        super.onDestroy()
        fullVideoAd?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this)
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(this)
    }

    private fun loadFullVideo(isFullScreen: Boolean) {
        fullVideoAd = TT_FullVideo()
        val fullScreenAdId = "YOUR_FULLSCREEN_AD_ID"
        val halfScreenAdId = "YOUR_HALFSCREEN_AD_ID"
        // The placement id follows isFullScreen. The half-screen id is used only when the channel
        // is huawei.
        fullVideoAd?.LoadTTFullVideo(
            this,
            "YOUR_TT_APP_ID",
            if (isFullScreen) fullScreenAdId else halfScreenAdId,
            1,
            1,
            false,
            1,
            object : FullVideo_API_TT.TTFullVideoListener {
                // On failure the dialog is dismissed and the screen closes instead of staying open
                // with no ad. The same event name as in onObShow is logged for the chosen size.
                override fun onError(code: Int, message: String) {
                    loadingDialog?.dismiss()
                    if (isFullScreen) {
                        UMPostUtils.onEvent(
                            applicationContext,
                            "fullscreen_chaping_show"
                        )
                    } else {
                        UMPostUtils.onEvent(
                            applicationContext,
                            "halfscreen_chaping_show"
                        )
                    }
                    Log.e("FullVideoError", "$message--$code")
                    finish()
                }

                override fun onVideoComplete() {}
                // The dialog stays up until the ad actually appears.
                override fun onObShow() {
                    loadingDialog?.dismiss()
                    if (isFullScreen) {
                        UMPostUtils.onEvent(applicationContext, "fullscreen_chaping_show")
                    } else {
                        UMPostUtils.onEvent(applicationContext, "halfscreen_chaping_show")
                    }
                }

                override fun onSkippedVideo() {
                    if (isFullScreen)
                        UMPostUtils.onEvent(applicationContext, "fullscreen_chaping_show")
                    else
                        UMPostUtils.onEvent(applicationContext, "halfscreen_chaping_show")
                }

                // Closing the ad ends this screen, and through onDestroy it clears the ad-showing
                // flag.
                override fun onObClose() {
                    finish()
                }

                override fun onObVideoBarClick() {
                    if (isFullScreen)
                        UMPostUtils.onEvent(applicationContext, "fullscreen_chaping_show")
                    else
                        UMPostUtils.onEvent(applicationContext, "halfscreen_chaping_show")
                }
            })
    }
}
