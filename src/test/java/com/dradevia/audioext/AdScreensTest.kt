/*
 * Runs SplashActivity and FullVideoActivity under Robolectric, with every test starting from a
 * later launch. The splash test holds the activity between visible and resumed to check that no
 * consent dialog shows and Back is refused, then resumes it and idles the main looper so posted
 * work runs. It expects exactly one MainActivity start. The full-video test checks that the
 * loading dialog appears and is dismissed, and that the screen finishes during setup. The app's
 * ad-showing flag must stay set until the activity is destroyed.
 */
package com.dradevia.audioext

import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import com.dradevia.audioext.activity.MainActivity
import com.dradevia.audioext.activity.SplashActivity
import com.dradevia.audioext.ad.FullVideoActivity
import com.dradevia.audioext.ad.LoadingDialog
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The start on a later launch (splash ad through SplashBuilder/SplashRequest) and the full-screen ad screen. */
@RunWith(RobolectricTestRunner::class)
class AdScreensTest {

    @Before
    fun setUp() {
        TestHost.start()
        TestHost.laterLaunch()
    }

    @Test
    fun laterLaunchOpensMainOnceWithoutDialogAndIgnoresBack() {
        // On screen but not yet resumed: the ad's callback has come and waits for onResume.
        val controller = Robolectric.buildActivity(SplashActivity::class.java).create().visible()
        val splash = controller.get()
        // A later launch must not show the consent dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // A full Back press, down and then up, is sent while the callback waits, and the splash
        // must stay unfinished.
        splash.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        splash.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertFalse(splash.isFinishing)

        // Resuming releases the callback that was waiting for onResume.
        controller.start().resume()
        // The init check's later tries run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // nextStartedActivity takes the intent off the queue, so the second call below returning
        // null proves Main was started only once.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isSplash", false))
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun fullVideoShowsLoadingThenFinishesOnAdError() {
        // The ad stand-in's error comes during the start.
        val controller = Robolectric.buildActivity(FullVideoActivity::class.java).setup()
        // getLatestDialog returns the most recent dialog even after it was dismissed, so the
        // loading dialog can still be inspected.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is LoadingDialog)
        assertEquals("视频正在加载中,请稍等...", loading.findViewById<TextView>(R.id.loadingMessage).text.toString())
        assertTrue(shadowOf(loading).hasBeenDismissed())
        assertTrue(controller.get().isFinishing)
        // The flag is still set after finishing and only clears on destroy, which the next two
        // lines check across pause, stop and destroy.
        assertTrue(MyApplication.isAdShowing())
        controller.pause().stop().destroy()
        assertFalse(MyApplication.isAdShowing())
    }
}
