/*
 * Drives the collection screen end to end. It seeds three voices, two starred (state 1) and one
 * not, plus one merged item, and registers the fixed MP3 play path as playable. It opens the
 * screen from the settings tab and checks that the list holds only starred voices, newest first.
 * It then plays, shares and unstars the top row, switches to the merge tab and leaves with Back.
 * Every MediaPlayer created during a test is collected in players, so the test can pick out the
 * one playing the decoded file.
 */
package com.dradevia.audioext

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradevia.audioext.TestHost.findText
import com.dradevia.audioext.TestHost.settle
import com.dradevia.audioext.activity.CollectActivity
import com.dradevia.audioext.databinding.ActivityCollectBinding
import com.dradevia.audioext.fragment.CollectFragment
import com.dradevia.audioext.fragment.MixFragment
import com.dradevia.audioext.repository.AudioFileRepository
import com.dradevia.audioext.room.AudioData
import com.dradevia.audioext.room.AudioDataDaoBase
import com.dradevia.audioext.util.AudioStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The collection screen, reached from the settings row. */
@RunWith(RobolectricTestRunner::class)
class CollectScreenTest {

    /**
     * Filled by the create listener in setUp; JUnit makes a new instance per test, so the list
     * starts empty each time.
     */
    private val players = mutableListOf<MediaPlayer>()

    @Before
    fun setUp() {
        TestHost.start()
        TestHost.laterLaunch()
        TestHost.forgetFileProviderRoots()
        // Registered before any screen opens, so every player the screens create is captured.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
    }

    /**
     * A getter, so each use builds a new repository over the application's database.
     */
    private val voices get() = AudioFileRepository(AudioDataDaoBase.getDatabase(TestHost.app).audioDataDao)

    /** A voice as the import stores it on Android 11+ (filePath is a URI, fileName the file name). */
    private fun voice(remark: String, time: Long, state: Int) {
        // Each voice file is named after its remark under filesDir/voice; its name and file URI go
        // into the row.
        val file = TestHost.silk(File(TestHost.app.filesDir, "voice/$remark.amr"), 10)
        voices.insert(AudioData(null, remark, remark, file.name, Uri.fromFile(file).toString(), null, time, state, "账号1", 1, null, null))
    }

    /**
     * single() fails unless the remark matches exactly one row, which the unique remarks seeded
     * below guarantee.
     */
    private fun stateOf(remark: String) = AudioDataDaoBase.getDatabase(TestHost.app).audioDataDao.queryByNick(remark).single().state

    private fun openFromSettings(): CollectActivity {
        // Tab 2 is the settings tab; the labelled row's parent is clicked because that row takes
        // the tap.
        val main = TestHost.openTab(2)
        (findText(TestHost.tabView(main, 2), "我的收藏")!!.parent as View).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CollectActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(CollectActivity::class.java, intent).setup().get()
    }

    @Test
    fun voiceTabPlaysSharesUnstarsThenMergeTabAndBack() {
        // The times order the starred rows: newest at 3_000_000 comes before older at 1_000_000.
        // "plain" has state 0, so it must not appear.
        voice("older", 1_000_000L, 1)
        voice("newest", 3_000_000L, 1)
        voice("plain", 2_000_000L, 0)
        MixFixtures.insertMix("合并一", MixFixtures.mp3("merged"), 500)
        // ShadowMediaPlayer only prepares data sources it has been told about, so the fixed decode
        // target is registered before any tap.
        val playPath = AudioStorage.getMp3Dir(TestHost.app) + File.separator + "audio_play_temp.mp3"
        TestHost.playableAsPath(playPath, 10_000)

        val collect = openFromSettings()
        val list = collect.supportFragmentManager.fragments.filterIsInstance<CollectFragment>().single().requireView() as RecyclerView
        // The list loads asynchronously; 2 is the number of starred voices.
        TestHost.waitFor("the starred voices") { list.adapter!!.itemCount == 2 }
        // findViewHolderForAdapterPosition returns null for rows not laid out, and the !! turns
        // that into a failure.
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals(listOf("newest", "older"), (0..1).map { row(it).findViewById<TextView>(R.id.tv_name).text.toString() })

        // play: the voice is decoded to MP3 and that file plays
        row(0).findViewById<View>(R.id.act_audio_checked).performClick()
        settle()
        // single() also asserts that exactly one player was given the decoded path.
        val player = players.single { shadowOf(it).dataSource == DataSource.toDataSource(playPath) }
        assertTrue(player.isPlaying)

        // share: a chooser with the decoded MP3
        row(0).findViewById<View>(R.id.act_btn_share).performClick()
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, so the type and stream are
        // read from the inner intent.
        val send = shadowOf(collect).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("audio/x-mpeg", send.type)
        // Sharing uses its own temp file, separate from the play file.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.path!!.endsWith("audio_share_temp.mp3"))

        // unstar: the row leaves the list and state 0 is stored
        row(0).findViewById<View>(R.id.act_btn_play).performClick()
        settle()
        // Unstarring removes the row at once, so "older" moves up to position 0.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("older", row(0).findViewById<TextView>(R.id.tv_name).text.toString())
        // Only the tapped voice's stored state changes.
        assertEquals(0, stateOf("newest"))
        assertEquals(1, stateOf("older"))

        // tab 合并: merged audio without title bar and select icon
        val binding = collect.binding as ActivityCollectBinding
        (binding.tabLayout.getTitleView(1).parent as View).performClick()
        settle()
        // Page 1 is the merge tab.
        assertEquals(1, binding.viewPager.currentItem)
        val mixView = collect.supportFragmentManager.fragments.filterIsInstance<MixFragment>().single().requireView()
        assertEquals(View.GONE, mixView.findViewById<View>(R.id.title_view).visibility)
        val mixRow = mixView.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("合并一", mixRow.findViewById<TextView>(R.id.tv_title).text.toString())
        // The merge list reused inside the collection hides its select icon as well as its title
        // bar.
        assertEquals(View.GONE, mixRow.findViewById<View>(R.id.iv_collect).visibility)

        binding.titleView.findViewById<View>(R.id.back_btn).performClick()
        // Back finishes the screen rather than opening another.
        assertTrue(collect.isFinishing)
    }
}
