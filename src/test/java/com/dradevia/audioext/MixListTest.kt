/*
 * Exercises the merge tab's RecyclerView. Rows come from merged audios stored through MixFixtures,
 * a placeholder is drawn in the list's overlay while the list is empty, and each row's play button
 * drives a ShadowMediaPlayer. Time moves only when TestHost.settle idles the main looper for a
 * span, so the progress checks allow a range around the expected millisecond. After inserting a
 * row the first test leaves the tab and opens it again, and the list then shows the new row.
 */
package com.dradevia.audioext

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradevia.audioext.MixFixtures.insertMix
import com.dradevia.audioext.MixFixtures.mp3
import com.dradevia.audioext.TestHost.openTab
import com.dradevia.audioext.TestHost.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The merge tab's list, its placeholder and playing a merged audio. */
@RunWith(RobolectricTestRunner::class)
class MixListTest {

    @Before
    fun setUp() {
        TestHost.start()
        TestHost.laterLaunch()
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so callers
     * settle first; the !! makes the test fail on such a row.
     */
    private fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * The play button's background resource tells whether the row shows play or pause.
     */
    private fun playIcon(row: View) = shadowOf(row.findViewById<View>(R.id.tv_play).background).createdFromResId

    @Test
    fun listPlaceholderPlaySeekAndCompletion() {
        val main = openTab(1)
        val list = TestHost.tabView(main, 1).findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(0, list.adapter!!.itemCount)
        // The empty view is looked for in the list's overlay, where it is drawn, not among the
        // list's children.
        assertNotNull(TestHost.findText(TestHost.overlayRoot(list), "暂无内容"))

        val path = mp3("merged")
        insertMix("合并一", path, 3000)
        // The shadow player plays only a source it has media info for; registering the file uri
        // with 3000 ms is what gives the seek bar its max of 3000.
        TestHost.playableAsUri(path, 3000)
        // Leaving the tab and returning to it makes the list show the row inserted above.
        TestHost.tapTab(main, 0)
        TestHost.tapTab(main, 1)
        assertEquals(1, list.adapter!!.itemCount)
        assertNull(TestHost.findText(TestHost.overlayRoot(list), "暂无内容"))
        val item = row(list, 0)
        assertEquals("合并一", text(item, R.id.tv_title))
        // 3000 ms shows as 00:03 in the length column.
        assertEquals("00:03", text(item, R.id.iv_size))

        // play: the icon turns to pause and the seek bar and time follow the player
        item.findViewById<View>(R.id.tv_play).performClick()
        val seekBar = item.findViewById<SeekBar>(R.id.seek_bar)
        assertEquals(R.drawable.audio_pause, playIcon(item))
        assertTrue(seekBar.isEnabled)
        assertEquals(3000, seekBar.max)
        // After 1200 ms of looper time the elapsed text reads 00:01 and the bar sits between 1000
        // and 1200, which leaves room for the spacing of the updates.
        settle(1200)
        assertEquals("00:01", text(item, R.id.tv_time))
        assertTrue(seekBar.progress in 1000..1200)

        // pause and resume
        item.findViewById<View>(R.id.tv_play).performClick()
        assertEquals(R.drawable.audio_play, playIcon(item))
        item.findViewById<View>(R.id.tv_play).performClick()
        assertEquals(R.drawable.audio_pause, playIcon(item))

        // dragging the thumb to 70% of the bar (2.1 s) moves playback there
        drag(seekBar, 0.7f)
        // 70% of the 3000 ms track is 2100 ms; the 150 ms settle lets the seek take effect, and
        // the check allows 1900 to 2300.
        settle(150)
        assertTrue("progress ${seekBar.progress}", seekBar.progress in 1900..2300)
        assertEquals("00:02", text(item, R.id.tv_time))

        // completion resets the row
        settle(1500)
        // From about 2250 ms, 1500 ms more passes the 3000 ms end, so completion has run and reset
        // the bar, the time and the icon.
        assertEquals(0, seekBar.progress)
        assertFalse(seekBar.isEnabled)
        assertEquals("00:00", text(item, R.id.tv_time))
        assertEquals(R.drawable.audio_play, playIcon(item))
    }

    @Test
    fun playingRowScrolledAwayAndBackShowsItsProgressAgain() {
        val path = mp3("merged")
        insertMix("z-play", path, 3000)
        TestHost.playableAsUri(path, 3000)
        // The thirty one-byte rows named a-0 to a-29 sort after z-play by name descending, so the
        // playing row stays at position 0 and showing position 30 scrolls it out of view.
        repeat(30) { insertMix("a-$it", File(TestHost.app.filesDir, "row$it.mp3").apply { writeBytes(ByteArray(1)) }.path, 1000) }
        val list = TestHost.tabView(openTab(1), 1).findViewById<RecyclerView>(R.id.recycler_view)
        row(list, 0).findViewById<View>(R.id.tv_play).performClick()

        list.scrollToPosition(30)
        settle()
        list.scrollToPosition(0)
        // Looper time since play is about 20 ms plus 500 ms, so the row bound again must show
        // pause and a progress between 400 and 600.
        settle(500)
        val item = row(list, 0)
        val seekBar = item.findViewById<SeekBar>(R.id.seek_bar)
        assertEquals(R.drawable.audio_pause, playIcon(item))
        assertTrue(seekBar.isEnabled)
        assertTrue("progress ${seekBar.progress}", seekBar.progress in 400..600)
    }

    @Test
    fun lengthShowsAsMinutesAndSecondsAndNoLengthAsZero() {
        // 65,000 ms is 65 s and shows as 01:05; the row stored with a null length must show 00:00.
        insertMix("b-long", mp3("long"), 65_000)
        insertMix("a-none", mp3("none"), null)
        val list = TestHost.tabView(openTab(1), 1).findViewById<RecyclerView>(R.id.recycler_view)
        // the merge tab lists by name descending
        assertEquals("b-long", text(row(list, 0), R.id.tv_title))
        assertEquals("01:05", text(row(list, 0), R.id.iv_size))
        assertEquals("00:00", text(row(list, 1), R.id.iv_size))
    }

    /** A finger put down on the bar, moved to [fraction] of its track and lifted there. */
    private fun drag(seekBar: SeekBar, fraction: Float) {
        // Touches fall on the bar's vertical middle, and x is measured along the track between the
        // paddings, so fraction 0.7 lands at 70% of the seekable range.
        val y = seekBar.height / 2f
        val track = seekBar.width - seekBar.paddingLeft - seekBar.paddingRight
        val x = seekBar.paddingLeft + track * fraction
        val t = SystemClock.uptimeMillis()
        // The down event starts 40 px left of the target, so the move is a real drag to x and the
        // up ends it there; the event times step by 10 ms.
        listOf(
            MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - 40, y, 0),
            MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0),
            MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0)
        ).forEach { seekBar.dispatchTouchEvent(it) }
    }
}
