/*
 * Runs MainActivity several times in one test by building a new activity for each run, and checks
 * whether the rating prompt, an AlertDialog found by its title, appears. PrefsStore carries the
 * state from run to run: the first run only sets the thumb-up flag, later runs ask until the
 * prompt is answered, and remind-later stores today's day number so that the prompt waits for a
 * later day.
 */
package com.dradevia.audioext

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import com.dotools.privacy.WebFeedBackActivity
import com.dradevia.audioext.activity.MainActivity
import com.dradevia.audioext.util.PrefsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

/** MainActivity's rating prompt (ThumbUpDialog) over several runs of the app. */
@RunWith(RobolectricTestRunner::class)
class RatingPromptTest {
    /**
     * Holds the latest run's activity, so that the activity a button starts can be read from it.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        TestHost.start()
        TestHost.laterLaunch()
    }

    /** Opens MainActivity as the splash does; returns the rating prompt it shows, if any. */
    private fun nextRun(): AlertDialog? {
        // Counting the dialogs before the build limits the search to dialogs this run shows, since
        // ShadowDialog keeps those of earlier runs too.
        val before = ShadowDialog.getShownDialogs().size
        main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("isSplash", true)).setup().get()
        TestHost.idle()
        return ShadowDialog.getShownDialogs().drop(before).filterIsInstance<AlertDialog>()
            .singleOrNull { shadowOf(it).title == "给个好评吧" }
    }

    private fun answer(prompt: AlertDialog?, button: Int) {
        prompt!!.getButton(button).performClick()
        TestHost.idle()
    }

    /**
     * Turns a time into a yyyyMMdd number, the form compared with PrefsStore's last runtime.
     */
    private fun day(millis: Long) = SimpleDateFormat("yyyyMMdd").format(Date(millis)).toLong()

    @Test
    fun firstRunOnlyArmsThenLaterRunAsksUntilThumbUp() {
        assertNull(nextRun())
        assertTrue(PrefsStore.isThumbUp(TestHost.app))

        // The positive answer ends the asking, so the next run shows no prompt.
        answer(nextRun(), DialogInterface.BUTTON_POSITIVE)
        assertNull(nextRun())
    }

    @Test
    fun remindLaterWaitsForALaterDayAndFeedbackEndsIt() {
        nextRun()
        answer(nextRun(), DialogInterface.BUTTON_NEUTRAL)
        assertEquals(day(System.currentTimeMillis()), PrefsStore.getLastRuntime(TestHost.app))
        assertNull(nextRun())

        // Setting the last runtime to the day number 86,400,000 ms earlier makes the next run ask
        // again.
        PrefsStore.setLastRuntime(TestHost.app, day(System.currentTimeMillis() - 86_400_000))
        answer(nextRun(), DialogInterface.BUTTON_NEGATIVE)
        // The negative answer opens the feedback screen and ends the asking.
        assertEquals(WebFeedBackActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertNull(nextRun())
    }
}
