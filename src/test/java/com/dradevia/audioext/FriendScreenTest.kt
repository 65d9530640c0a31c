package com.dradevia.audioext

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradevia.audioext.TestHost.popups
import com.dradevia.audioext.TestHost.settle
import com.dradevia.audioext.activity.MainActivity
import com.dradevia.audioext.activity.SinglePersonListActivity
import com.dradevia.audioext.fragment.AudioListFragment
import com.dradevia.audioext.pop.DatePickerPop
import com.dradevia.audioext.pop.DeleteItemPop
import com.dradevia.audioext.pop.VerListFilterPop
import com.dradevia.audioext.room.AudioDataDaoBase
import com.dradevia.audioext.util.AudioStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The voice tab's list and the friend's screen, as the friend's screen, merge and delete tests drive them. */
object VoiceScreens {
    val dao get() = AudioDataDaoBase.getDatabase(TestHost.app).audioDataDao

    fun home(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("0") as AudioListFragment

    /** The voice tab after the import has listed [count] voices. */
    fun openHome(count: Int): MainActivity {
        val main = TestHost.openTab(0)
        TestHost.waitFor("the import") { home(main).viewModel.loadingState.get() == false && home(main).adapter.itemCount == count }
        return main
    }

    fun row(list: RecyclerView, i: Int): View = list.findViewHolderForAdapterPosition(i)!!.itemView

    fun tap(row: View, id: Int) {
        row.findViewById<View>(id).performClick()
        settle()
    }

    /** The merge (0) or delete (1) button of a screen's selection bar. */
    fun barButton(root: View, i: Int): View = root.findViewById<ViewGroup>(R.id.selection_bar).getChildAt(i)

    fun homeList(main: MainActivity): RecyclerView = TestHost.tabView(main, 0).findViewById(R.id.recycler_view)

    /** Taps the home row's detail and opens the friend's screen it starts, with its voices loaded. */
    fun openFriend(main: MainActivity, i: Int): Pair<Intent, SinglePersonListActivity> {
        tap(row(homeList(main), i), R.id.tv_detail)
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        val friend = Robolectric.buildActivity(SinglePersonListActivity::class.java, intent).setup().get()
        TestHost.waitFor("the friend's voices") { friend.viewModel.audioList.value != null && friend.adapter.itemCount > 0 }
        settle()
        return intent to friend
    }

    fun friendList(friend: Activity): RecyclerView = friend.findViewById(R.id.recycler_view)

    /** The voice file names of the friend's rows. */
    fun names(friend: SinglePersonListActivity) = friend.adapter.getData()!!.map { it.fileName }

    /** Confirms the DeleteItemPop shown over [activity]. */
    fun confirmDelete(activity: Activity) {
        popups(activity).filterIsInstance<DeleteItemPop>().single().findViewById<View>(R.id.tv_ok).performClick()
        settle()
    }
}

/** The friend's screen, opened from a home row's detail. */
@RunWith(RobolectricTestRunner::class)
class FriendScreenTest {

    @Before
    fun setUp() {
        TestHost.start()
        VoiceFixtures.grantStorage()
    }

    @Test
    fun friendScreenListsFiltersPlaysSharesStarsDeletesAndReturns() {
        val files = VoiceFixtures.account("a1", listOf("FRIENDA" to 10, "FRIENDA" to 15, "FRIENDB" to 10, "FRIENDA" to 20))
        val day = 86_400_000L
        files[0].setLastModified(System.currentTimeMillis() - 10 * day)
        files[1].setLastModified(System.currentTimeMillis() - 6 * 366 * day)
        val main = VoiceScreens.openHome(2)
        // FRIENDA's newest voice, with a remark
        val homeRow = VoiceScreens.home(main).adapter.getData()!!.first { it.name == "FRIENDA" }
        homeRow.userNick = "小明"
        VoiceScreens.dao.update(homeRow)
        val (intent, friend) = VoiceScreens.openFriend(main, VoiceScreens.home(main).adapter.getData()!!.indexOf(homeRow))
        assertEquals(SinglePersonListActivity::class.java.name, intent.component!!.className)
        val list = VoiceScreens.friendList(friend)
        val title = friend.findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.title_tv)
        assertEquals("小明", title.text.toString())
        // the last five years, newest first: not the 6-year-old voice nor FRIENDB's
        assertEquals(listOf(files[3].name, files[0].name), VoiceScreens.names(friend))

        // play: decoded to MP3 and played
        val mp3Dir = AudioStorage.getMp3Dir(friend)
        TestHost.playableAsPath("$mp3Dir/audio_play_temp.mp3", 400)
        VoiceScreens.tap(VoiceScreens.row(list, 0), R.id.click)
        assertTrue(friend.player.player.isPlaying)
        // share: the decoded MP3 is sent
        VoiceScreens.tap(VoiceScreens.row(list, 0), R.id.iv_more)
        val send = shadowOf(friend).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.path!!.endsWith("audio_share_temp.mp3"))
        // star: stored
        VoiceScreens.tap(VoiceScreens.row(list, 0), R.id.iv_status)
        assertEquals(1, VoiceScreens.dao.queryByNick("小明").single().state)

        // order filter: oldest first; the title shows the choice
        val header = friend.findViewById<ViewGroup>(R.id.personItemHeader)
        val orderLabel = (header.getChildAt(0) as ViewGroup).getChildAt(0) as TextView
        orderLabel.performClick()
        settle()
        val orders = popups(friend).filterIsInstance<VerListFilterPop<*>>().single().findViewById<RecyclerView>(R.id.rv_filters)
        VoiceScreens.row(orders, 1).performClick()
        TestHost.waitFor("the oldest first") { VoiceScreens.names(friend) == listOf(files[0].name, files[3].name) }
        assertEquals("时间正序", orderLabel.text.toString())

        // date filter: the last 3 days hold only the newest voice
        ((header.getChildAt(1) as ViewGroup).getChildAt(0)).performClick()
        settle()
        popups(friend).filterIsInstance<DatePickerPop>().single().findViewById<View>(R.id.tv_3days).performClick()
        TestHost.waitFor("the date range") { VoiceScreens.names(friend) == listOf(files[3].name) }

        // refresh: the list is read again (a remark changed meanwhile)
        VoiceScreens.dao.queryByNick("小明").single().let { it.userNick = "小红"; VoiceScreens.dao.update(it) }
        header.getChildAt(2).performClick()
        TestHost.waitFor("the refresh") { friend.adapter.getData()!!.map { it.userNick } == listOf("小红") }

        // select + delete: row and file gone, selection bar hidden
        VoiceScreens.tap(VoiceScreens.row(list, 0), R.id.iv_check)
        assertEquals(View.VISIBLE, friend.findViewById<View>(R.id.selection_bar).visibility)
        VoiceScreens.barButton(friend.window.decorView, 1).performClick()
        settle()
        VoiceScreens.confirmDelete(friend)
        TestHost.waitFor("the empty list") { list.adapter!!.itemCount == 0 }
        assertFalse(files[3].exists())
        assertTrue(VoiceScreens.dao.queryByNick("小红").isEmpty())
        assertEquals(View.GONE, friend.findViewById<View>(R.id.selection_bar).visibility)

        // back: RESULT_OK, and the home list reloads without the deleted voice
        friend.findViewById<View>(R.id.back_btn).performClick()
        assertTrue(friend.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(friend).resultCode)
        assertEquals(2, VoiceScreens.home(main).adapter.itemCount)
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null)
        settle()
        assertEquals(listOf("FRIENDB"), VoiceScreens.home(main).adapter.getData()!!.map { it.name })
    }
}
