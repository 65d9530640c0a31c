/*
 * Drives MainActivity's bottom bar of three TextView tabs and checks the fragment manager. Each
 * tap shows the tab's fragment, found by tag "0", "1" or "2", hides the one shown before it, and
 * reuses a fragment that was already added instead of adding another. Each tab's top compound
 * drawable is compared with resource ids to follow its selected look. The second test recreates
 * the activity and checks that only the fragments opened before come back, with one of them
 * visible.
 */
package com.dradevia.audioext

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.dradevia.audioext.activity.MainActivity
import com.dradevia.audioext.fragment.AudioListFragment
import com.dradevia.audioext.fragment.MixFragment
import com.dradevia.audioext.fragment.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The three bottom tabs. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    /**
     * start clears the per-process database and FileProvider caches, and laterLaunch records that
     * consent was given, so MainActivity opens as on a later launch.
     */
    @Before
    fun setUp() {
        TestHost.start()
        TestHost.laterLaunch()
    }

    /**
     * compoundDrawables is left, top, right, bottom; index 1 is the icon above the label, and the
     * resource it was created from tells which icon the tab shows.
     */
    private fun topIcon(tab: TextView) = shadowOf(tab.compoundDrawables[1]).createdFromResId

    @Test
    fun eachTabShowsItsFragmentOnceAndHidesTheLast() {
        // Opened with the isSplash extra, as the splash opens it.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("isSplash", true)).setup().get()
        TestHost.idle()
        val tabs = main.findViewById<LinearLayout>(R.id.control_layout)
        // The bar's first three children are the voice, merge and settings tabs, in that order.
        val (home, merge, setting) = (0..2).map { tabs.getChildAt(it) as TextView }
        val fm = main.supportFragmentManager
        val voice = fm.findFragmentByTag("0")!!
        assertTrue(voice is AudioListFragment && voice.isVisible)
        assertEquals(0x7f070075, topIcon(home))
        assertEquals(0x7f070074, topIcon(merge))

        merge.performClick()
        TestHost.idle()
        val mix = fm.findFragmentByTag("1")!!
        assertTrue(mix is MixFragment && mix.isVisible)
        assertTrue(voice.isHidden)
        assertEquals(0x7f070073, topIcon(merge))
        assertEquals(0x7f070076, topIcon(home))

        setting.performClick()
        TestHost.idle()
        val settings = fm.findFragmentByTag("2")!!
        assertTrue(settings is SettingFragment && settings.isVisible)
        assertTrue(mix.isHidden)
        assertEquals(0x7f070077, topIcon(setting))

        // Home and then merge are tapped before idling, so the merge fragment added earlier must
        // be shown again and the manager must still hold exactly three fragments.
        home.performClick()
        merge.performClick()
        TestHost.idle()
        assertSame(mix, fm.findFragmentByTag("1"))
        assertFalse(mix.isHidden)
        assertEquals(3, fm.fragments.size)
    }

    @Test
    fun recreatedActivityShowsItsRestoredTabsOnce() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("isSplash", true)).setup()
        TestHost.idle()
        TestHost.tapTab(controller.get(), 1)

        // Only tabs 0 and 1 were opened before this, so recreation must restore just those two and
        // must not create the settings fragment.
        controller.recreate()
        TestHost.idle()
        val fm = controller.get().supportFragmentManager
        fun visible() = fm.fragments.filter { it.isVisible }.map { it.tag }
        // Tags are sorted so the check does not depend on the order in which the manager restores
        // them.
        assertEquals(listOf("0", "1"), fm.fragments.map { it.tag }.sortedBy { it })
        assertEquals(listOf("0"), visible())

        TestHost.tapTab(controller.get(), 1)
        assertEquals(listOf("1"), visible())
        // Tapping tab 1 again shows the restored fragment instead of adding a third one.
        assertEquals(2, fm.fragments.size)
    }
}
