/*
 * Covers the first launch, where the splash shows the consent dialog. Agreeing stores that the
 * first launch is over, starts MainActivity with isSplash set and finishes the splash;
 * MainActivity is then built from that intent and must show the voice tab. Refusing must kill the
 * process, keep the first-launch flag and start nothing. Native graphics mode lets the screenshots
 * render real pixels.
 */
package com.dradevia.audioext

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Process
import com.dradevia.audioext.activity.MainActivity
import com.dradevia.audioext.activity.SplashActivity
import com.dradevia.audioext.fragment.AudioListFragment
import com.dradevia.audioext.util.PrefsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowProcess

/** The first launch; it is also the app's start (README), writing the screenshots. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    /**
     * No laterLaunch here, so each test sees a first launch and the consent dialog that
     * launchToConsent asserts.
     */
    @Before
    fun setUp() = TestHost.start()

    /**
     * Returns both objects because tests read prefs and started activities through the splash, and
     * press buttons on the dialog.
     */
    private fun launchToConsent(): Pair<SplashActivity, AlertDialog> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        return splash to dialog
    }

    @Test
    fun firstLaunchAgreeOpensVoiceTab() {
        val (splash, dialog) = launchToConsent()
        // Taken before the click, because the positive button dismisses the dialog.
        TestHost.screenshot(dialog.window!!.decorView, "1-consent")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestHost.idle()

        assertFalse(PrefsStore.isFirstLaunch(splash))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isSplash", false))
        assertTrue(splash.isFinishing)

        // Built from the exact intent the splash started, so the isSplash extra reaches
        // MainActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        TestHost.idle()
        // The voice tab is the fragment tagged "0"; isVisible also requires it to be attached and
        // shown.
        val voiceTab = main.supportFragmentManager.findFragmentByTag("0")
        assertTrue(voiceTab is AudioListFragment && voiceTab.isVisible)
        TestHost.screenshot(main.window.decorView, "2-main")
    }

    @Test
    fun firstLaunchDisagreeEndsProcess() {
        val (splash, dialog) = launchToConsent()
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        TestHost.idle()
        // ShadowProcess records the kill instead of ending the test JVM, so it can be asserted.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertTrue(PrefsStore.isFirstLaunch(splash))
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }
}
