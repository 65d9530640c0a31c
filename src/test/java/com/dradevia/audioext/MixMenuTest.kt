/*
 * Tests the menu opened from a merged audio's share icon, with the XPopup views found in the
 * activity's content view. One test renames the audio through the name dialog, shares it through a
 * chooser carrying a FileProvider uri, and collects it. The other starts from a collected audio
 * and checks that the menu offers cancel in place of collect, moving the stored state from 1 to 0
 * and back. Each change is checked in the stored rows through MixFixtures.mixRows.
 */
package com.dradevia.audioext

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradevia.audioext.TestHost.findText
import com.dradevia.audioext.MixFixtures.insertMix
import com.dradevia.audioext.MixFixtures.mixRows
import com.dradevia.audioext.MixFixtures.mp3
import com.dradevia.audioext.TestHost.openTab
import com.dradevia.audioext.TestHost.popups
import com.dradevia.audioext.TestHost.settle
import com.dradevia.audioext.activity.MainActivity
import com.dradevia.audioext.pop.EditNamePop
import com.lxj.xpopup.impl.AttachListPopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A merged audio's menu (rename, share, collect), and the collect toggle. */
@RunWith(RobolectricTestRunner::class)
class MixMenuTest {

    @Before
    fun setUp() {
        TestHost.start()
        TestHost.laterLaunch()
        // The share step builds a FileProvider uri, whose cached roots have to match this test's
        // new app folders.
        TestHost.forgetFileProviderRoots()
    }

    private fun firstRow(main: MainActivity): View =
        TestHost.tabView(main, 1).findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView

    /** Opens the row's menu and taps [choice]; returns the labels the menu showed. */
    private fun menu(main: MainActivity, choice: String): List<String> {
        // The share icon opens the row's menu rather than sharing straight away.
        firstRow(main).findViewById<View>(R.id.iv_share).performClick()
        settle()
        // single fails the test unless exactly one attach-list menu is shown.
        val menu = popups(main).filterIsInstance<AttachListPopupView>().single()
        // Labels are gathered before the tap and kept in this fixed order, only those the menu
        // shows, so the result records what the menu offered.
        val labels = listOf("重命名", "分享", "收藏", "取消收藏").filter { findText(menu, it) != null }
        findText(menu, choice)!!.performClick()
        settle()
        return labels
    }

    @Test
    fun renameShareAndCollect() {
        val path = mp3("merged")
        insertMix("原名", path, 1000)
        val main = openTab(1)

        menu(main, "重命名")
        val dialog = popups(main).filterIsInstance<EditNamePop>().single()
        // Confirming with an empty name must show the enter-a-name toast and leave the dialog
        // attached.
        dialog.findViewById<TextView>(R.id.tv_ok).performClick()
        assertEquals("请输入文件名", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAttachedToWindow)
        dialog.findViewById<EditText>(R.id.et_name).setText("新名字")
        dialog.findViewById<TextView>(R.id.tv_ok).performClick()
        settle()
        assertTrue(popups(main).isEmpty())
        assertEquals("新名字", firstRow(main).findViewById<TextView>(R.id.tv_title).text.toString())
        // The new name is written to the stored row's userNick.
        assertEquals("新名字", mixRows().single().userNick)

        menu(main, "分享")
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("audio/x-mpeg", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The uri's authority must be the app's FileProvider, and its path must end with the
        // shared file's name.
        assertEquals("com.dradevia.audioext.fileprovider", uri.authority)
        assertTrue(uri.path!!.endsWith(File(path).name))

        menu(main, "收藏")
        // Collecting shows the success toast and stores state 1.
        assertEquals("收藏 成功", ShadowToast.getTextOfLatestToast())
        assertEquals(1, mixRows().single().state)
    }

    @Test
    fun collectedItemOffersCancelAndStoresZero() {
        insertMix("已收藏", mp3("merged"), 1000, state = 1)
        val main = openTab(1)

        // A row stored with state 1 lists cancel-collect where collect would be, next to rename
        // and share.
        assertEquals(listOf("重命名", "分享", "取消收藏"), menu(main, "取消收藏"))
        assertEquals("取消收藏 成功", ShadowToast.getTextOfLatestToast())
        assertEquals(0, mixRows().single().state)
        // the reloaded row offers collecting again
        assertEquals(listOf("重命名", "分享", "收藏"), menu(main, "收藏"))
        // Collecting again from the reloaded row stores 1 once more.
        assertEquals(1, mixRows().single().state)
    }
}
