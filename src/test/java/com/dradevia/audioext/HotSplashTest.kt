package com.dradevia.audioext

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import com.dradevia.audioext.activity.MainActivity
import com.dradevia.audioext.activity.SplashActivity
import com.dradevia.audioext.ad.FullVideoActivity
import com.vallelia.switchmodel.util.SwitchModelPreferenceSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/**
 * The hot splash on a return to the foreground, through the real ProcessLifecycleOwner.
 * Instrumenting the observer makes its System.currentTimeMillis() Robolectric's clock, which
 * idleFor moves; the class gets a sandbox of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dradevia.audioext.ProcessLifecycleObserver"])
class HotSplashTest {
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * ProcessLifecycleOwner and androidx.startup's AppInitializer outlive a test's application in
     * the sandbox, where a device would start a new process: the startup provider then skips
     * ProcessLifecycleOwner for every application after the first, unless AppInitializer is new.
     */
    @Before
    fun setUp() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TestHost.start()
    }

    /** Leaves ProcessLifecycleOwner as a new process finds it: no activity started, no observer. */
    @After
    fun tearDown() {
        opened.forEach { it.close() }
        looper.idleFor(Duration.ofMillis(800))
        val observer = MyApplication::class.java.getDeclaredField("observerLazy").apply { isAccessible = true }
        ProcessLifecycleOwner.get().lifecycle.removeObserver((observer.get(TestHost.app) as Lazy<*>).value as LifecycleObserver)
        MyApplication.setAdShowing(false)
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null) =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }

    private fun hotSplash(mode: Int, seconds: Int) {
        SwitchModelPreferenceSetting.setHotMode(TestHost.app, mode)
        SwitchModelPreferenceSetting.setHotIntervalTime(TestHost.app, seconds)
    }

    /** Sends the app to the background for [away] and back; returns what it started then. */
    private fun awayAndBack(screen: ActivityController<*>, away: Duration): Intent? {
        screen.pause().stop()
        looper.idleFor(Duration.ofMillis(800)) // ProcessLifecycleOwner's ON_STOP comes 700 ms later
        looper.idleFor(away)
        screen.restart().resume()
        return shadowOf(TestHost.app).nextStartedActivity
    }

    @Test
    fun returnInMode1OpensSplashThatFinishesWithoutMain() {
        TestHost.laterLaunch()
        hotSplash(1, 30)
        val main = open(MainActivity::class.java, Intent().putExtra("isSplash", true))

        val hot = awayAndBack(main, Duration.ofMinutes(2))!!
        assertEquals(SplashActivity::class.java.name, hot.component!!.className)
        assertFalse(hot.getBooleanExtra("isIcon", true))

        main.pause()
        val splash = open(SplashActivity::class.java, hot).get()
        looper.idleFor(Duration.ofSeconds(2))
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun returnOpensFullVideoOnlyWhenAllowed() {
        hotSplash(2, 30)
        // First launch: nothing over the consent dialog's splash (an excluded activity).
        val splash = open(SplashActivity::class.java)
        assertNull(awayAndBack(splash, Duration.ofMinutes(2)))
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestHost.idle()
        val main = open(MainActivity::class.java, shadowOf(splash.get()).nextStartedActivity)
        splash.close()

        MyApplication.setAdShowing(true)
        assertNull(awayAndBack(main, Duration.ofMinutes(2)))
        MyApplication.setAdShowing(false)
        assertEquals(FullVideoActivity::class.java.name, awayAndBack(main, Duration.ofMinutes(2))!!.component!!.className)

        assertNull(awayAndBack(main, Duration.ofSeconds(20)))
        hotSplash(2, 0)
        assertNull(awayAndBack(main, Duration.ofMinutes(2)))
    }
}
