package com.dradevia.audioext

import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import com.dradevia.audioext.TestHost.popups
import com.dradevia.audioext.VoiceTab.Companion.storedByRemark
import com.dradevia.audioext.pop.EditNamePop
import com.dradevia.audioext.util.AudioStorage
import com.reinhard.wcvcodec.WcvCodec
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Play, share, star and remark, from a voice row of the voice tab. */
@RunWith(RobolectricTestRunner::class)
class VoiceRowTest {

    @Before
    fun setUp() {
        TestHost.start()
        VoiceFixtures.grantStorage()
    }

    private fun openImported(): VoiceTab = VoiceTab.open().apply { awaitImport() }

    @Test
    fun bubblePlaysDecodedVoiceUntilTappedAgainFinishedFailedOrLeft() {
        VoiceFixtures.account("a1", listOf("FRIENDA" to 40, "FRIENDB" to 100))
        File(VoiceFixtures.microMsg, "a1".padEnd(32, '0') + "/voice2/ab/" + VoiceFixtures.voiceName("NOTSILK", 9))
            .apply { writeText("not a voice"); setLastModified(System.currentTimeMillis() - 7_200_000) }
        val mp3 = AudioStorage.getMp3Dir(TestHost.app) + File.separator + "audio_play_temp.mp3"
        TestHost.playableAsPath(mp3, 2000)
        val tab = openImported()
        assertEquals(listOf("FRIENDB", "FRIENDA", "NOTSILK"), tab.names())

        // the bubble's width and label follow the voice's length (20 ms a frame)
        val metrics = Resources.getSystem().displayMetrics
        fun width(ms: Int) = ((40 * metrics.density + 0.5f).toInt() + metrics.widthPixels * 0.35 / 60 * ms / 1000).toInt()
        assertEquals(listOf(width(2000), width(800)), (0..1).map { tab.row(it).findViewById<View>(R.id.click).layoutParams.width })
        assertEquals(listOf("2\"", "1\""), (0..1).map { tab.row(it).findViewById<TextView>(R.id.tv_duration).text.toString() })

        val player = tab.fragment.player.player
        // as on a device, a call the player's state does not allow throws
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)
        fun animating(i: Int) = (tab.row(i).findViewById<View>(R.id.icon_anim).background as AnimationDrawable).isRunning

        // a file that is not SILK: nothing is decoded or played
        tab.tapRow(2, R.id.click)
        assertFalse(File(mp3).exists())
        assertEquals(State.IDLE, shadowOf(player).state)

        // tap: the voice is copied from the tree, decoded to MP3 and played; a second tap stops it
        tab.tapRow(0, R.id.click)
        assertTrue(player.isPlaying)
        assertEquals(DataSource.toDataSource(mp3), shadowOf(player).dataSource)
        assertTrue(File(TestHost.app.getExternalFilesDir("audio"), VoiceFixtures.voiceName("FRIENDB", 2)).exists())
        assertTrue(animating(0))
        tab.tapRow(0, R.id.click)
        assertFalse(player.isPlaying)
        assertFalse(animating(0))

        // completion stops the bubble
        tab.tapRow(1, R.id.click)
        assertTrue(animating(1))
        TestHost.settle(2100)
        assertEquals(State.PLAYBACK_COMPLETED, shadowOf(player).state)
        assertFalse(animating(1))

        // an error stops it; the next tap plays again
        tab.tapRow(1, R.id.click)
        assertTrue(player.isPlaying)
        shadowOf(player).invokeErrorListener(1, 0)
        TestHost.settle()
        assertFalse(animating(1))
        tab.tapRow(0, R.id.click)
        assertTrue(tab.fragment.player.player.isPlaying)

        // leaving the screen stops it
        tab.controller.pause().stop()
        TestHost.settle()
        assertFalse(tab.fragment.player.player.isPlaying)
        assertFalse(animating(0))
        // closing it releases the player
        val last = tab.fragment.player.player
        tab.controller.destroy()
        assertEquals(State.END, shadowOf(last).state)
    }

    @Test
    fun shareOffersTheDecodedMp3ThroughTheFileProvider() {
        val voice = VoiceFixtures.account("a1", listOf("FRIENDA" to 50)).single()
        val tab = openImported()

        tab.tapRow(0, R.id.iv_more)

        val chooser = shadowOf(tab.main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("audio/x-mpeg", send.type)
        val mp3 = File(AudioStorage.getMp3Dir(TestHost.app), "audio_share_temp.mp3")
        assertEquals(FileProvider.getUriForFile(TestHost.app, "com.dradevia.audioext.fileprovider", mp3),
            send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        // the shared file is the voice decoded
        val direct = File(TestHost.app.cacheDir, "direct.mp3")
        assertEquals(0, WcvCodec.decode(voice.path, File(TestHost.app.cacheDir, "direct.pcm").path, direct.path))
        assertArrayEquals(direct.readBytes(), mp3.readBytes())
    }

    @Test
    fun starIsStoredByUpdateAndListedInTheCollection() {
        VoiceFixtures.account("a1", listOf("FRIENDA" to 10, "FRIENDB" to 10))
        val tab = openImported()
        val stored = storedByRemark("FRIENDA").single()
        fun icon() = shadowOf(tab.row(1).findViewById<ImageView>(R.id.iv_status).drawable).createdFromResId
        fun collection() = runBlocking { VoiceTab.repository.queryCollected() }!!.map { it.name }

        tab.tapRow(1, R.id.iv_status)
        assertEquals(R.drawable.ic_turn_off, icon())
        storedByRemark("FRIENDA").single().let { assertEquals(stored.id, it.id); assertEquals(1, it.state) }
        assertEquals(listOf("FRIENDA"), collection())

        tab.tapRow(1, R.id.iv_status)
        assertEquals(R.drawable.ic_toggle, icon())
        storedByRemark("FRIENDA").single().let { assertEquals(stored.id, it.id); assertEquals(0, it.state) }
        assertEquals(emptyList<String>(), collection())
    }

    @Test
    fun remarkRenamesEveryStoredVoiceOfTheFriend() {
        VoiceFixtures.account("a1", listOf("FRIENDA" to 10, "FRIENDB" to 10, "FRIENDA" to 10))
        // an older voice of the same friend, not in the list of the last day
        TestHost.silk(File(VoiceFixtures.microMsg, "a1".padEnd(32, '0') + "/voice2/ef/" + VoiceFixtures.voiceName("FRIENDA", 9)), 10)
            .setLastModified(System.currentTimeMillis() - 3 * 86_400_000L)
        val tab = openImported()
        assertEquals(listOf("FRIENDA", "FRIENDB", "FRIENDA"), tab.names())

        tab.tapRow(0, R.id.tv_remark)
        val dialog = popups(tab.main).filterIsInstance<EditNamePop>().single()
        assertEquals("修改好友备注哦", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAttachedToWindow)

        dialog.findViewById<EditText>(R.id.et_name).setText("老王")
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        TestHost.settle()

        assertTrue(popups(tab.main).isEmpty())
        assertEquals(3, storedByRemark("老王").size)
        assertEquals(1, storedByRemark("FRIENDB").size)
        assertEquals(listOf("老王", "FRIENDB", "老王"), (0..2).map { tab.row(it).findViewById<TextView>(R.id.tv_path).text.toString() })
    }
}
