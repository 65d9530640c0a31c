package com.dradevia.audioext

import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.documentfile.provider.DocumentFile
import com.dradevia.audioext.TestHost.popups
import com.dradevia.audioext.VoiceTab.Companion.storedByRemark
import com.dradevia.audioext.pop.EditNamePop
import com.dradevia.audioext.room.AudioData
import com.dradevia.audioext.util.AudioStorage
import com.dradevia.audioext.util.WeChatVoices
import com.dradevia.audioext.viewmodel.AudioViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The rules the voice list rests on: voice length, friend names, account folders, the list's query, re-import and remarks. */
@RunWith(RobolectricTestRunner::class)
class VoiceRulesTest {

    @Before
    fun setUp() {
        TestHost.start()
        VoiceFixtures.grantStorage()
    }

    private fun voice(user: String, nick: String, time: Long, account: Int = 1) =
        AudioData(null, user, nick, "$user.amr", "content://voices/$user", null, time, 0, "账号$account", account, null, null)

    @Test
    fun silkLengthNeedsTheWeChatHeaderAndCountsWholeFrames() {
        val dir = TestHost.app.filesDir
        val voice = TestHost.silk(File(dir, "voice.amr"), 37)
        val bytes = voice.readBytes()
        fun length(name: String, content: ByteArray) =
            AudioStorage.getSilkDuration(Uri.fromFile(File(dir, name).apply { writeBytes(content) }).toString())

        assertEquals(740L, AudioStorage.getSilkDuration(Uri.fromFile(voice).toString()))
        // a cut-off last frame is not counted
        assertEquals(720L, length("cut.amr", bytes.copyOf(bytes.size - 1)))
        // "#!SILK_V3" without WeChat's leading 0x02, or no SILK at all
        assertEquals(0L, length("plain.amr", bytes.copyOfRange(1, bytes.size)))
        assertEquals(0L, length("amr.amr", "#!AMR\n".toByteArray() + ByteArray(64)))
    }

    @Test
    fun friendIsCharacters16To22OfTheFileName() {
        assertEquals("ghijklm", WeChatVoices.sliceHash("0123456789abcdefghijklmn.amr"))
        assertEquals("ghijklm", WeChatVoices.sliceHash("0123456789abcdefghijklm"))
        assertEquals("0123456789abcdefghijkl", WeChatVoices.sliceHash("0123456789abcdefghijkl"))
        assertEquals("", WeChatVoices.sliceHash(""))
        assertNull(WeChatVoices.sliceHash(null))
    }

    @Test
    fun accountFoldersHave32CharactersAndVoice2() {
        val root = VoiceFixtures.microMsg
        val account = "a".repeat(32)
        listOf("$account/voice2", "${"b".repeat(32)}/image2", "${"c".repeat(31)}/voice2", "${"d".repeat(33)}/voice2")
            .forEach { File(root, it).mkdirs() }

        assertEquals(listOf(account), root.listFiles(WeChatVoices.VoiceDirFilter())!!.map { it.name })
        // the same rule on the granted tree (the Android 11+ import)
        val tree = DocumentFile.fromTreeUri(TestHost.app, Uri.parse(VoiceTab.TREE))
        assertEquals(listOf(account), WeChatVoices.collectVoiceDocs(tree).map { it.name })
    }

    @Test
    fun listQueryKeepsOneAccountStrictlyInsideTheRangeInTheChosenOrder() {
        val now = System.currentTimeMillis()
        VoiceTab.dao.insert(voice("u1", "c", 100), voice("u2", "a", 200), voice("u3", "b", 300), voice("u4", "d", 400),
            voice("u5", "e", 200, account = 2), voice("u6", "f", now - 3_600_000), voice("u7", "g", now - 90_000_000))
        val model = AudioViewModel().apply { accountId = 1 }
        fun list(start: Long = 0, end: Long = 0) = model.queryAudioList(start, end)!!.map { it.name }

        // the default range is the last day
        assertEquals(listOf("u6"), list())
        assertEquals(listOf("u3", "u2"), list(100, 400))
        // later reloads keep the chosen range
        model.orderBy.set(1)
        assertEquals(listOf("u2", "u3"), list())
        model.orderBy.set(2)
        assertEquals(listOf("u2", "u3", "u1", "u4"), list(99, 401))
    }

    @Test
    fun reimportKeepsStarsAndRemarksOfVoicesStillThere() {
        val files = VoiceFixtures.account("a1", listOf("FRIENDA" to 10, "FRIENDB" to 10, "FRIENDC" to 10))
        val tab = VoiceTab.open()
        tab.awaitImport()
        assertEquals(listOf("FRIENDC", "FRIENDB", "FRIENDA"), tab.names())
        tab.tapRow(2, R.id.iv_status)
        tab.tapRow(1, R.id.tv_remark)
        popups(tab.main).filterIsInstance<EditNamePop>().single().apply {
            findViewById<EditText>(R.id.et_name).setText("老李")
            findViewById<View>(R.id.tv_ok).performClick()
        }
        files[2].delete()
        VoiceFixtures.account("a1", listOf("FRIENDD" to 10), ageMs = 1_800_000)

        tab.view.findViewById<View>(R.id.refresh_text).performClick()
        tab.awaitImport()

        assertEquals(listOf("FRIENDD", "FRIENDB", "FRIENDA"), tab.names())
        assertEquals(1, storedByRemark("FRIENDA").single().state)
        assertEquals("FRIENDB", storedByRemark("老李").single().name)
        assertEquals(emptyList<AudioData>(), storedByRemark("FRIENDC"))
    }

    @Test
    fun emptyRemarkChangesNothing() {
        VoiceTab.dao.insert(voice("u1", "u1", 100), voice("u2", "u1", 200))
        val stored = storedByRemark("u1")

        VoiceTab.repository.updateRemark(stored[0], "")
        VoiceTab.repository.updateRemark(stored[0], null)

        assertEquals(2, storedByRemark("u1").size)
    }
}
