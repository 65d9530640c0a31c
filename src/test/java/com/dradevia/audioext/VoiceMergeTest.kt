package com.dradevia.audioext

import android.app.Activity
import android.provider.DocumentsContract
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradevia.audioext.MixFixtures.mixRows
import com.dradevia.audioext.TestHost.popups
import com.dradevia.audioext.VoiceScreens.barButton
import com.dradevia.audioext.VoiceScreens.home
import com.dradevia.audioext.VoiceScreens.homeList
import com.dradevia.audioext.VoiceScreens.row
import com.dradevia.audioext.VoiceScreens.tap
import com.dradevia.audioext.pop.EditNamePop
import com.dradevia.audioext.pop.LoadingDataPop
import com.dradevia.audioext.room.AudioData
import com.dradevia.audioext.util.AudioStorage
import com.dradevia.audioext.viewmodel.AudioViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Merging selected voices into a named merged audio; joining SILK files and their length. */
@RunWith(RobolectricTestRunner::class)
class VoiceMergeTest {

    @Before
    fun setUp() {
        TestHost.start()
        VoiceFixtures.grantStorage()
    }

    /** Taps merge with voices selected, answers the name dialog empty and then with [name]. */
    private fun mergeAndName(activity: Activity, merge: View, name: String) {
        merge.performClick()
        val loading = popups(activity).filterIsInstance<LoadingDataPop>().single()
        assertEquals("正在合成中...", loading.findViewById<TextView>(R.id.tv_message).text.toString())
        TestHost.waitFor("the name dialog") { popups(activity).any { it is EditNamePop } }
        assertTrue(loading !in popups(activity))
        val dialog = popups(activity).filterIsInstance<EditNamePop>().single()
        assertEquals("合成成功", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.et_name).setText(name)
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        TestHost.settle()
        assertTrue(popups(activity).none { it is EditNamePop })
    }

    @Test
    fun mergeFromHomeListAndFriendScreenSavesNamedAudios() {
        VoiceFixtures.account("a1", listOf("FRIENDA" to 10, "FRIENDA" to 15, "FRIENDB" to 20))
        val main = VoiceScreens.openHome(3)
        val root = TestHost.tabView(main, 0)
        tap(row(homeList(main), 0), R.id.iv_check)
        barButton(root, 0).performClick()
        assertEquals("至少选择两条语音", ShadowToast.getTextOfLatestToast())
        tap(row(homeList(main), 1), R.id.iv_check)
        mergeAndName(main, barButton(root, 0), "合一")
        assertEquals(View.GONE, root.findViewById<View>(R.id.selection_bar).visibility)

        val (_, friend) = VoiceScreens.openFriend(main, home(main).adapter.getData()!!.indexOfFirst { it.name == "FRIENDA" })
        val list = VoiceScreens.friendList(friend)
        tap(row(list, 0), R.id.iv_check)
        tap(row(list, 1), R.id.iv_check)
        mergeAndName(friend, barButton(friend.window.decorView, 0), "合二")
        assertEquals(View.GONE, friend.findViewById<View>(R.id.selection_bar).visibility)

        // stored with the summed length (20 ms a frame) and an MP3 of the merge
        val merged = mixRows().associateBy { it.name }
        assertEquals(700L, merged["合一"]!!.duration)
        assertEquals(500L, merged["合二"]!!.duration)
        merged.values.forEach { assertTrue(it.filePath!!.endsWith(".mp3") && File(it.filePath!!).length() > 0) }
        TestHost.tapTab(main, 1)
        val mixList = TestHost.tabView(main, 1).findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(setOf("合一", "合二"), (0..1).map { row(mixList, it).findViewById<TextView>(R.id.tv_title).text.toString() }.toSet())
    }

    private fun docUri(file: File) =
        DocumentsContract.buildDocumentUri(ExternalStorageDocs.AUTHORITY, "primary:" + file.relativeTo(ExternalStorageDocs.root).path).toString()

    @Test
    fun joiningKeepsOnlyTheFirstFilesHeader() {
        val files = VoiceFixtures.account("a1", listOf("FRIENDA" to 10, "FRIENDB" to 600, "FRIENDE" to 1, "FRIENDC" to 5))
        // an empty voice file adds nothing
        files[2].writeBytes(ByteArray(0))

        val merged = File(TestHost.bounded("the merge") { AudioStorage.mergeToAmr(TestHost.app, ArrayList(files.map(::docUri))) }!!)

        val bytes = files.map { it.readBytes() }
        assertArrayEquals(bytes[0] + bytes[1].copyOfRange(10, bytes[1].size) + bytes[3].copyOfRange(10, bytes[3].size), merged.readBytes())
        assertNull(AudioStorage.mergeToAmr(TestHost.app, arrayListOf()))
    }

    /** Length of an MPEG-2 layer III file at 24 kHz (576 samples a frame), counted from its frame headers. */
    private fun mp3Ms(file: File): Long {
        val b = file.readBytes()
        val kbps = intArrayOf(0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160)
        var i = 0
        var frames = 0
        while (i + 4 <= b.size) {
            assertEquals(0xFFF2, (((b[i].toInt() and 0xFF) shl 8) or (b[i + 1].toInt() and 0xFE)))
            i += 72 * kbps[(b[i + 2].toInt() shr 4) and 0xF] * 1000 / 24000 + ((b[i + 2].toInt() shr 1) and 1)
            frames++
        }
        return frames * 576 * 1000L / 24000
    }

    @Test
    fun mergedVoiceLastsTheSumOfItsVoices() {
        val files = VoiceFixtures.account("a1", listOf("FRIENDA" to 10, "FRIENDB" to 25, "FRIENDC" to 40))
        var result: Pair<String?, Long>? = null

        // a voice without a file is left out
        AudioViewModel().mergeAudioList(TestHost.app, ArrayList(files.map { AudioData(filePath = docUri(it)) } + AudioData())) { path, length ->
            result = path to length
        }
        TestHost.waitFor("the merge") { result != null }

        assertEquals(1500L, result!!.second)
        // decoded: 75 frames of 480 samples at 24 kHz, then the MP3 of them
        assertEquals(75 * 480 * 2L, File(AudioStorage.getPcmDir(TestHost.app), "audio_mix_temp.pcm").length())
        val mp3 = mp3Ms(File(result!!.first!!))
        assertTrue("mp3 of $mp3 ms", mp3 in 1500..1600)
    }

    @Test
    fun mergeThatCannotDecodeKeepsTheSelection() {
        val files = VoiceFixtures.account("a1", listOf("FRIENDA" to 10, "FRIENDB" to 10))
        files.forEach { val time = it.lastModified(); it.writeBytes(ByteArray(64) { 7 }); it.setLastModified(time) }
        val main = VoiceScreens.openHome(2)
        tap(row(homeList(main), 0), R.id.iv_check)
        tap(row(homeList(main), 1), R.id.iv_check)

        barButton(TestHost.tabView(main, 0), 0).performClick()
        TestHost.waitFor("the loading popup to close") { popups(main).none { it is LoadingDataPop } }

        assertTrue(popups(main).none { it is EditNamePop })
        assertEquals(2, home(main).adapter.getSelectedItems().size)
        assertEquals(2, home(main).viewModel.selectedCount.get())
        assertEquals(View.VISIBLE, TestHost.tabView(main, 0).findViewById<View>(R.id.selection_bar).visibility)
        assertTrue(mixRows().isEmpty())
    }
}
