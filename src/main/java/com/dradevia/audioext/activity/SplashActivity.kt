/*
 * Shows a launch screen that records whether it was opened from the icon, builds a splash ad
 * request, then either asks for privacy consent on first launch or shows the ad straight away.
 * Every ad outcome goes through jumpToMain, which treats canJump as a two-step gate: one call only
 * arms it, and the next call (or onResume after a pause) actually leaves. A separate loop checks
 * every 300 ms whether the ad SDK has initialized; it shows the ad once the SDK is ready, or
 * leaves after five retries. showIcon decides whether leaving also opens MainActivity or only
 * finishes.
 */
package com.dradevia.audioext.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dotools.privacy.PrivacyDialog
import com.dotools.toutiaolibrary.TTManagerHolder
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.news.splashlibrary.config.SplashBuilder
import com.vallelia.news.splashlibrary.config.SplashRequest
import com.vallelia.news.splashlibrary.listener.AdListener
import com.dradevia.audioext.MyApplication
import com.dradevia.audioext.R
import com.dradevia.audioext.util.PrefsStore

class SplashActivity : AppCompatActivity() {
    private val handler = Handler()
    /**
     * While false, jumpToMain only arms the gate. onPause clears it, so a callback that fires
     * while another screen covers this one waits for onResume to finish the jump.
     */
    private var canJump = false
    private var splashAd: SplashRequest? = null
    /**
     * Makes sure showSplashAd shows the ad at most once, whether the consent path or the direct
     * path calls it.
     */
    private var splashAdShown = false
    private var container: FrameLayout? = null
    private var initCheckRunnable: Runnable? = null
    /**
     * Counts polls after failed checks. Once it reaches 5, the next check gives up and leaves.
     */
    private var initRetryCount = 0
    private var showIcon = true

    /**
     * Example: if a callback arrives while resumed, canJump is already true and the screen leaves
     * at once. If it arrives after onPause, this call only sets the flag, and onResume calls back
     * here to leave.
     */
    private fun jumpToMain() {
        if (!canJump) {
            canJump = true
            return
        }

        // With isIcon false, the screen just finishes without starting MainActivity.
        if (showIcon) {
            Intent(this, MainActivity::class.java).apply {
                putExtra("isSplash", true)
                startActivity(this)
            }
        }
        finish()
    }

    private fun showSplashAd() {
        if (splashAdShown) return // 如果已经展示过，直接返回

        splashAdShown = true

        splashAd?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        container = findViewById(R.id.container)

        // 设置初始化检查
        scheduleInitCheck()

        // 初始化广告
        initAds()
    }

    /**
     * Back is not passed to super, so the activity's default Back handling is skipped on key down.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) false
        else super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Cleared so an ad callback that arrives while another screen is in front only arms the
        // jump.
        canJump = false
        UMPostUtils.onActivityPause(this)
    }

    override fun onResume() {
        super.onResume()
        // A jump armed during the pause finishes here. Otherwise the flag is set, so the next ad
        // callback leaves at once.
        if (canJump) {
            jumpToMain()
        }
        canJump = true
        UMPostUtils.onActivityResume(this)
    }

    private fun initAds() {
        // Defaults to true when the extra is absent.
        showIcon = intent.getBooleanExtra("isIcon", true)

        val map = HashMap<String,String>()
        if (showIcon) {
            map["splash"] = "isIcon"
        } else {
            map["splash"] = "noIcon"
        }
        UMPostUtils.onEventMap(applicationContext, "flash_show_in_app", map)

        val builder = SplashBuilder(this).apply {
            setContainer(container)
            setDesc("YOUR_TT_APP_ID")
            setAdId("YOUR_SPLASH_AD_ID")
            setAutoClose(true)
            setShowSkip(false)
            setClickable(true)
            setDisplayType(1)
            // All four outcomes go through jumpToMain, so the canJump gate decides whether to
            // leave now or after resume.
            setAdListener(object : AdListener {
                override fun onClose() {
                    jumpToMain()
                }

                override fun onClick() {
                    jumpToMain()
                }

                override fun onSkip() {
                    jumpToMain()
                }

                override fun onSuccess() {
                    jumpToMain()
                }
            })
        }

        // Built here but shown only after consent, or at once on later launches.
        splashAd =  builder.build()

        // 检查是否是第一次启动
        if (PrefsStore.isFirstLaunch(applicationContext)) {
            // On agreement, the first-launch flag is cleared before the SDKs are initialized and
            // the ad is shown, so later launches skip this dialog.
            val privacy = PrivacyDialog(this, getString(R.string.privacy_url))
            privacy.setCallback(object : PrivacyDialog.PrivacyCallback {
                override fun onDisagree() {
                    UMPostUtils.onKillProcess(applicationContext)
                }

                override fun onAgree() {
                    PrefsStore.setFirstLaunch(applicationContext, false)
                    (application as MyApplication).initThirdPartySdks()
                    showSplashAd()
                }
            })
            privacy.showDialog()
        } else {
            showSplashAd()
        }
    }

    /**
     * The runnable is created once and reused by every retry in checkInitAndJump. This runs before
     * initAds, so on first launch the flag is still set and no polling starts.
     */
    private fun scheduleInitCheck() {
        if (initCheckRunnable == null) {
            initCheckRunnable = Runnable {
                checkInitAndJump(this@SplashActivity)
            }
        }
        // The first launch waits for the consent dialog instead.
        if (!PrefsStore.isFirstLaunch(applicationContext)) handler.postDelayed(initCheckRunnable!!, 300)
    }

    /**
     * Trace: if the SDK never becomes ready, the checks run at 300, 600, 900, 1200, 1500 and 1800
     * ms, raising the count from 0 to 5. The sixth check sees 5 and leaves.
     */
    private fun checkInitAndJump(splashActivity: SplashActivity) {
        if (TTManagerHolder.getInitSuccess()) {
            // 初始化完成，显示广告
            splashAd?.show()
            return
        }

        if (initRetryCount >= 5) {
            // 超过最大重试次数，直接跳转
            canJump = true
            jumpToMain()
            return
        }

        // 继续等待初始化
        initRetryCount++
        handler.postDelayed(initCheckRunnable!!, 300)
    }
}
