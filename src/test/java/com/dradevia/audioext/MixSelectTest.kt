/*
 * Tests selecting rows of the merge tab by tapping each row's iv_collect image, which shows a
 * selection bar whose first child merges and whose second deletes. Merging two selected audios
 * asks for a name and stores a new row whose duration is the sum of the parts and whose file is
 * their bytes joined in list order. Deleting asks for confirmation and then removes the rows and
 * their files. The second test calls AudioStorage.mergeToMp3 directly on a list of paths.
 */
package com.dradevia.audioext

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradevia.audioext.MixFixtures.insertMix
import com.dradevia.audioext.MixFixtures.mixRows
import com.dradevia.audioext.MixFixtures.mp3
import com.dradevia.audioext.TestHost.openTab
import com.dradevia.audioext.TestHost.popups
import com.dradevia.audioext.TestHost.settle
import com.dradevia.audioext.pop.DeleteItemPop
import com.dradevia.audioext.pop.EditNamePop
import com.dradevia.audioext.util.AudioStorage
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Selecting merged audios, merging them into a new one and deleting them; mergeToMp3. */
@RunWith(RobolectricTestRunner::class)
class MixSelectTest {

    @Before
    fun setUp() {
        TestHost.start()
        TestHost.laterLaunch()
    }

    @Test
    fun selectMergeIntoNewAudioThenDelete() {
        val first = mp3("first", 25)
        val second = mp3("second", 50)
        insertMix("b-first", first, 500)
        insertMix("a-second", second, 1000)
        val main = openTab(1)
        val view = TestHost.tabView(main, 1)
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        val bar = view.findViewById<ViewGroup>(R.id.selection_bar)
        // The bar's first child is the merge button and its second the delete button.
        val (merge, delete) = (0..1).map { bar.getChildAt(it) as TextView }
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        fun check(i: Int) {
            row(i).findViewById<ImageView>(R.id.iv_collect).performClick()
            settle()
        }
        assertEquals(View.GONE, bar.visibility)

        // Position 0 is b-first, because the list sorts by name descending.
        check(0)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(R.drawable.ic_collect, shadowOf(row(0).findViewById<ImageView>(R.id.iv_collect).drawable).createdFromResId)
        // With one row selected the merge button keeps its first background resource.
        assertEquals(0x7f0700b8, shadowOf(merge.background).createdFromResId)
        merge.performClick()
        // Merging with a single selection is refused with the at-least-two toast.
        assertEquals("至少选择两条语音", ShadowToast.getTextOfLatestToast())

        check(1)
        // A second selection switches the merge button to another background resource.
        assertEquals(0x7f0700b9, shadowOf(merge.background).createdFromResId)
        merge.performClick()
        // waitFor settles the looper and sleeps 25 ms per round, for up to 200 rounds, until the
        // name dialog shows.
        TestHost.waitFor("the name dialog") { popups(main).any { it is EditNamePop } }
        val dialog = popups(main).filterIsInstance<EditNamePop>().single()
        dialog.findViewById<EditText>(R.id.et_name).setText("合成")
        dialog.findViewById<TextView>(R.id.tv_ok).performClick()
        settle()

        val merged = mixRows().single { it.name == "合成" }
        // The parts were stored with 500 and 1000 ms, so the merged row holds 1500.
        assertEquals(1500L, merged.duration)
        // joined in the list's order (name descending): first, then second
        assertArrayEquals(File(first).readBytes() + File(second).readBytes(), File(merged.filePath!!).readBytes())
        // The list now holds the two parts and the new audio, and the selection has been cleared.
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(View.GONE, bar.visibility)

        // rows by name descending: 合成, b-first, a-second; the new audio and a-second go
        assertEquals("合成", row(0).findViewById<TextView>(R.id.tv_title).text.toString())
        // Positions 0 and 2 are the new audio and a-second, so b-first and its file must remain.
        check(0)
        check(2)
        delete.performClick()
        settle()
        val confirm = popups(main).filterIsInstance<DeleteItemPop>().single()
        confirm.findViewById<TextView>(R.id.tv_ok).performClick()
        settle()
        assertEquals(listOf("b-first"), mixRows().map { it.name })
        // Deleting removes the files of the deleted rows as well as their rows.
        assertFalse(File(merged.filePath!!).exists())
        assertFalse(File(second).exists())
        assertTrue(File(first).exists())
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun mergeToMp3JoinsFilesInTheGivenOrder() {
        val dir = TestHost.app.filesDir
        // an empty file adds nothing
        val parts = listOf(ByteArray(3) { 1 }, ByteArray(200_000) { (it % 251).toByte() }, ByteArray(7) { 3 }, ByteArray(0))
            .mapIndexed { i, bytes -> File(dir, "part$i.mp3").apply { writeBytes(bytes) } }
        // The 7-byte part comes first, then the empty one, then the 3-byte and 200,000-byte parts;
        // the expected bytes leave out the empty part.
        val order = arrayListOf(parts[2].path, parts[3].path, parts[0].path, parts[1].path)

        // bounded runs the merge on another thread with a 10 s limit, so a hang fails the test
        // instead of blocking it.
        val merged = TestHost.bounded("the merge") { AudioStorage.mergeToMp3(TestHost.app, order) }!!

        assertArrayEquals(parts[2].readBytes() + parts[0].readBytes() + parts[1].readBytes(), File(merged).readBytes())
        // nothing to join gives no file
        assertNull(AudioStorage.mergeToMp3(TestHost.app, arrayListOf()))
    }
}
