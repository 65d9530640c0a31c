package com.dradevia.audioext

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.Settings
import android.view.View
import com.dradevia.audioext.TestHost.findText
import com.dradevia.audioext.TestHost.popups
import com.dradevia.audioext.TestHost.settle
import com.dradevia.audioext.VoiceTab.Companion.storagePermissions
import com.dradevia.audioext.pop.PermissionGifPop
import com.dradevia.audioext.util.PrefsStore
import com.lxj.xpopup.impl.ConfirmPopupView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Before the import: storage permission, all-files access and the MicroMsg folder prompt (Android 11+). */
@RunWith(RobolectricTestRunner::class)
class VoicePermissionTest {

    @Before
    fun setUp() {
        TestHost.start()
        VoiceTab.noGrants()
    }

    /** The next intent the tab started for a result with [action] (the permission requests come first). */
    private fun started(tab: VoiceTab, action: String): Intent =
        generateSequence { shadowOf(tab.main).nextStartedActivityForResult }.map { it.intent }.first { it.action == action }

    /** The system's answer to the storage request the tab made last (as its permission screen returns it). */
    private fun answer(tab: VoiceTab, result: Int) {
        val request = started(tab, "android.content.pm.action.REQUEST_PERMISSIONS")
        val asked = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")
        assertArrayEquals(storagePermissions, asked)
        shadowOf(tab.main).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked!!.size) { result }))
        settle()
    }

    @Test
    fun newUserGrantsStorageAllFilesAndFolderThenImportRuns() {
        VoiceFixtures.account("a1", listOf("FRIENDA" to 10))
        val tab = VoiceTab.open()
        assertEquals("为了语音导出功能可以正常使用请允许储存权限", tab.text(R.id.empty_text))
        assertEquals(View.VISIBLE, tab.view.findViewById<View>(R.id.empty_text).visibility)
        assertEquals(0, tab.list.adapter!!.itemCount)

        tab.tap(R.id.grant_permission)
        shadowOf(TestHost.app).grantPermissions(*storagePermissions)
        answer(tab, PackageManager.PERMISSION_GRANTED)
        // all-files access is asked on the system's screen
        val allFiles = started(tab, Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        assertEquals("package:com.dradevia.audioext", allFiles.dataString)
        VoiceTab.allowAllFilesAccess()
        shadowOf(tab.main).receiveResult(allFiles, Activity.RESULT_OK, null)
        settle()

        // the folder prompt, then the system's folder picker
        popups(tab.main).filterIsInstance<PermissionGifPop>().single().findViewById<View>(R.id.tv_goto_auth).performClick()
        settle()
        val picker = started(tab, Intent.ACTION_OPEN_DOCUMENT_TREE)
        assertTrue(picker.getParcelableExtra<Uri>(DocumentsContract.EXTRA_INITIAL_URI).toString().endsWith("com.tencent.mm%2FMicroMsg"))
        val granted = Intent().setData(Uri.parse(VoiceTab.TREE)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        shadowOf(tab.main).receiveResult(picker, Activity.RESULT_OK, granted)
        tab.awaitImport()

        assertEquals(VoiceTab.TREE, PrefsStore.getUriTree(TestHost.app))
        assertEquals(listOf("FRIENDA"), tab.names())
        assertEquals(View.GONE, tab.view.findViewById<View>(R.id.empty_text).visibility)
        assertEquals(View.GONE, tab.view.findViewById<View>(R.id.grant_permission).visibility)
    }

    @Test
    fun deniedAsksAgainAndPermanentDenialOpensAppSettings() {
        val tab = VoiceTab.open()
        assertEquals(View.VISIBLE, tab.view.findViewById<View>(R.id.grant_permission).visibility)
        // the header's refresh waits for the permission
        tab.tap(R.id.refresh_text)
        assertTrue(popups(tab.main).isEmpty())

        // a plain denial: the text stays, no dialog
        tab.tap(R.id.grant_permission)
        storagePermissions.forEach { shadowOf(TestHost.app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        answer(tab, PackageManager.PERMISSION_DENIED)
        assertTrue(popups(tab.main).none { it is ConfirmPopupView })
        assertEquals("为了语音导出功能可以正常使用请允许储存权限", tab.text(R.id.empty_text))

        // "don't ask again": the dialog leads to the app's settings, and coming back asks again
        storagePermissions.forEach { shadowOf(TestHost.app.packageManager).setShouldShowRequestPermissionRationale(it, false) }
        tab.tap(R.id.grant_permission)
        answer(tab, PackageManager.PERMISSION_DENIED)
        val dialog = popups(tab.main).filterIsInstance<ConfirmPopupView>().single()
        findText(dialog, "未开通存储权限，请在应用设置中开启存储权限，以便App正常使用")!!
        findText(dialog, "确定")!!.performClick()
        settle()
        val settings = started(tab, Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        assertEquals("package:com.dradevia.audioext", settings.dataString)
        shadowOf(tab.main).receiveResult(settings, Activity.RESULT_CANCELED, null)
        settle()
        started(tab, "android.content.pm.action.REQUEST_PERMISSIONS")
    }
}
