/*
 * Robolectric tests of the voice tab's header filters and refresh. Voice fixtures are made under
 * accounts a1 and b2, some aged by days; VoiceTab opens the tab and waits for the import. Each
 * step then taps a header label or arrow, picks an entry in the VerListFilterPop or DatePickerPop
 * shown over the activity, and checks the row names, the label text and the arrow drawable. The
 * second test adds files after the first import and drives the header's refresh.
 */
package com.dradevia.audioext

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradevia.audioext.TestHost.popups
import com.dradevia.audioext.TestHost.settle
import com.dradevia.audioext.pop.DatePickerPop
import com.dradevia.audioext.pop.LoadingDataPop
import com.dradevia.audioext.pop.VerListFilterPop
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar

/** The header's account, order and date filters, and the header's refresh. */
@RunWith(RobolectricTestRunner::class)
class VoiceFilterTest {
    /**
     * Drawable ids that tab.drawableOf is compared with: the arrow while its filter list is open,
     * and after it closes.
     */
    private val open = 0x7f0700c1
    private val closed = 0x7f0700a7
    private val day = 86_400_000L

    @Before
    fun setUp() {
        // Runs before the fixtures, so the cached Room databases and FileProvider roots belong to
        // this test's application.
        TestHost.start()
        VoiceFixtures.grantStorage()
    }

    /** Taps the entry [label] of the open filter list. */
    private fun choose(tab: VoiceTab, label: String) {
        // Only the rows now laid out are searched, and single fails unless exactly one row carries
        // the label.
        val rows = popups(tab.main).filterIsInstance<VerListFilterPop<*>>().single().findViewById<RecyclerView>(R.id.rv_filters)
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.findViewById<TextView>(R.id.filterName).text == label }.performClick()
        settle()
    }

    private fun datePop(tab: VoiceTab) = popups(tab.main).filterIsInstance<DatePickerPop>().single()

    /**
     * Calendar.MONTH counts from 0, so a March day gives 2 and DateEntity gets 3.
     */
    private fun dayOf(millis: Long) = Calendar.getInstance().apply { timeInMillis = millis }
        .let { DateEntity.target(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH)) }

    @Test
    fun accountOrderAndDateFiltersReloadTheList() {
        VoiceFixtures.account("a1", listOf("FRIENDA" to 10, "FRIENDC" to 10, "FRIENDB" to 10))
        // By the date assertions below, the extra argument ages the file: 2, 5 and 10 days old.
        val twoDaysOld = VoiceFixtures.account("a1", listOf("FRIENDD" to 10), 2 * day).single()
        VoiceFixtures.account("a1", listOf("FRIENDF" to 10), 5 * day)
        VoiceFixtures.account("a1", listOf("FRIENDG" to 10), 10 * day)
        VoiceFixtures.account("b2", listOf("FRIENDE" to 10))
        val tab = VoiceTab.open()
        tab.awaitImport()
        // At first only a1's three new voices are listed, newest first; the older a1 voices and
        // b2's voice are not.
        assertEquals(listOf("FRIENDB", "FRIENDC", "FRIENDA"), tab.names())

        // account: shown with two accounts; its arrow is open while the list is
        assertEquals(View.VISIBLE, tab.view.findViewById<View>(R.id.account_filter_arrow).visibility)
        tab.tap(R.id.account_filter_text)
        assertEquals(open, tab.drawableOf(R.id.account_filter_arrow))
        // This entry lists b2's single voice.
        choose(tab, "账号2")
        assertEquals(closed, tab.drawableOf(R.id.account_filter_arrow))
        assertEquals("账号2", tab.text(R.id.account_filter_text))
        assertEquals(listOf("FRIENDE"), tab.names())
        // The arrow opens the same list as the label.
        tab.tap(R.id.account_filter_arrow)
        choose(tab, "账号1")
        assertEquals(listOf("FRIENDB", "FRIENDC", "FRIENDA"), tab.names())

        // order
        tab.tap(R.id.order_filter_text)
        assertEquals(open, tab.drawableOf(R.id.order_filter_arrow))
        choose(tab, "时间正序")
        assertEquals(closed, tab.drawableOf(R.id.order_filter_arrow))
        assertEquals("时间正序", tab.text(R.id.order_filter_text))
        assertEquals(listOf("FRIENDA", "FRIENDC", "FRIENDB"), tab.names())
        tab.tap(R.id.order_filter_text)
        // This entry sorts by friend name: A, B, C.
        choose(tab, "用户")
        assertEquals("用户", tab.text(R.id.order_filter_text))
        assertEquals(listOf("FRIENDA", "FRIENDB", "FRIENDC"), tab.names())

        // date: the last day, 3, 7 and 15 days
        val recent = listOf("FRIENDA", "FRIENDB", "FRIENDC")
        // Each choice pairs with the names it keeps: the 2-, 5- and 10-day-old voices first fall
        // inside the 3-, 7- and 15-day ranges.
        listOf(R.id.tv_today to recent, R.id.tv_3days to recent + "FRIENDD", R.id.tv_7days to recent + "FRIENDD" + "FRIENDF",
            R.id.tv_15days to recent + "FRIENDD" + "FRIENDF" + "FRIENDG").forEach { (choice, expected) ->
            tab.tap(R.id.date_filter_text)
            assertEquals(open, tab.drawableOf(R.id.date_filter_arrow))
            datePop(tab).findViewById<View>(choice).performClick()
            settle()
            assertEquals(closed, tab.drawableOf(R.id.date_filter_arrow))
            assertEquals(expected, tab.names())
        }

        // a start day after the end day is refused; a start and end day gives the voices of those days
        val today = DateEntity.today()
        tab.tap(R.id.date_filter_arrow)
        datePop(tab).apply {
            // Setting the pickers' values stands in for scrolling them; a start of today and an
            // end of yesterday is refused.
            startDatePicker!!.setDefaultValue(today)
            endDatePicker!!.setDefaultValue(dayOf(System.currentTimeMillis() - day))
        }.findViewById<View>(R.id.tv_ok).performClick()
        settle()
        assertEquals("开始时间不能晚于结束时间！", ShadowToast.getTextOfLatestToast())
        // The refused range leaves the 15-day list of six voices in place.
        assertEquals(6, tab.names().size)
        tab.tap(R.id.date_filter_text)
        datePop(tab).apply {
            // Start and end on the same day keep only that day's voices.
            startDatePicker!!.setDefaultValue(dayOf(twoDaysOld.lastModified()))
            endDatePicker!!.setDefaultValue(dayOf(twoDaysOld.lastModified()))
        }.findViewById<View>(R.id.tv_ok).performClick()
        settle()
        assertEquals(listOf("FRIENDD"), tab.names())
    }

    @Test
    fun refreshImportsAgainShowingNewVoicesAndAccounts() {
        // An empty voice2 folder under a1's name padded with '0' to 32 characters gives the import
        // one account and no voices.
        File(VoiceFixtures.microMsg, "a1".padEnd(32, '0') + "/voice2").mkdirs()
        val tab = VoiceTab.open()
        tab.awaitImport()
        assertEquals("暂无内容", tab.text(R.id.empty_text))
        assertEquals(View.VISIBLE, tab.view.findViewById<View>(R.id.empty_text).visibility)
        // one account: no account filter
        assertEquals(View.INVISIBLE, tab.view.findViewById<View>(R.id.account_filter_arrow).visibility)
        tab.tap(R.id.account_filter_text)
        assertTrue(popups(tab.main).isEmpty())

        VoiceFixtures.account("a1", listOf("FRIENDA" to 10))
        VoiceFixtures.account("b2", listOf("FRIENDB" to 10))
        tab.view.findViewById<View>(R.id.refresh_text).performClick()
        // The loading popup must show this text while the refresh runs; findText returning null
        // fails the !!.
        TestHost.findText(popups(tab.main).filterIsInstance<LoadingDataPop>().single(), "正在刷新中...")!!
        tab.awaitImport()

        assertTrue(popups(tab.main).isEmpty())
        // Only a1's voice is listed, but with two accounts the account arrow shows again.
        assertEquals(listOf("FRIENDA"), tab.names())
        assertEquals(View.GONE, tab.view.findViewById<View>(R.id.empty_text).visibility)
        assertEquals(View.VISIBLE, tab.view.findViewById<View>(R.id.account_filter_arrow).visibility)
    }
}
