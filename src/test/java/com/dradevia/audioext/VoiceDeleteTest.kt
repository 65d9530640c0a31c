/*
 * Tests deleting the voices selected on the voice tab, with VoiceFixtures storing an account's
 * voices and VoiceScreens opening the tab and reaching its rows. Confirming the delete popup
 * removes the stored rows, the files and the adapter entries, and clears the selection count and
 * the bar; cancelling leaves all of them as they were. The third test calls
 * AudioViewModel.deleteAudioList directly with SDK_INT set to Q, to check deletion by file path.
 */
package com.dradevia.audioext

import android.os.Build
import android.view.View
import com.dradevia.audioext.TestHost.popups
import com.dradevia.audioext.activity.MainActivity
import com.dradevia.audioext.VoiceScreens.barButton
import com.dradevia.audioext.VoiceScreens.home
import com.dradevia.audioext.VoiceScreens.homeList
import com.dradevia.audioext.VoiceScreens.row
import com.dradevia.audioext.VoiceScreens.tap
import com.dradevia.audioext.pop.DeleteItemPop
import com.dradevia.audioext.room.AudioData
import com.dradevia.audioext.viewmodel.AudioViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** Deleting the selected voices of the voice tab. */
@RunWith(RobolectricTestRunner::class)
class VoiceDeleteTest {

    @Before
    fun setUp() {
        TestHost.start()
        // Storage access is granted before any test opens the voice tab.
        VoiceFixtures.grantStorage()
    }

    /** The file names of the account's stored voices, newest first. */
    private fun stored(main: MainActivity) = VoiceScreens.dao.queryByRange(home(main).viewModel.accountId, 0, Long.MAX_VALUE, 0).map { it.fileName }

    @Test
    fun deleteRemovesSelectedRowsAndFilesAndResetsTheCount() {
        val files = VoiceFixtures.account("a1", listOf("FRIENDA" to 10, "FRIENDB" to 10, "FRIENDC" to 10))
        val main = VoiceScreens.openHome(3)
        val root = TestHost.tabView(main, 0)
        // rows newest first: C, B, A; C and B go
        tap(row(homeList(main), 0), R.id.iv_check)
        tap(row(homeList(main), 1), R.id.iv_check)
        // Two checked rows give a selected count of 2.
        assertEquals(2, home(main).viewModel.selectedCount.get())

        barButton(root, 1).performClick()
        TestHost.settle()
        // confirmDelete confirms the delete popup opened by the bar's second button.
        VoiceScreens.confirmDelete(main)

        assertEquals(listOf(files[0].name), stored(main))
        // Only FRIENDA's file remains, the one whose row was not checked.
        assertEquals(listOf(true, false, false), files.map { it.exists() })
        assertEquals(listOf("FRIENDA"), home(main).adapter.getData()!!.map { it.name })
        assertEquals(0, home(main).viewModel.selectedCount.get())
        // With nothing selected the selection bar is gone and no popup remains.
        assertEquals(View.GONE, root.findViewById<View>(R.id.selection_bar).visibility)
        assertTrue(popups(main).isEmpty())
    }

    @Test
    fun cancelKeepsVoicesAndSelection() {
        val files = VoiceFixtures.account("a1", listOf("FRIENDA" to 10, "FRIENDB" to 10))
        val main = VoiceScreens.openHome(2)
        tap(row(homeList(main), 0), R.id.iv_check)

        barButton(TestHost.tabView(main, 0), 1).performClick()
        TestHost.settle()
        // Cancel closes the popup without deleting anything.
        popups(main).filterIsInstance<DeleteItemPop>().single().findViewById<View>(R.id.tv_cancel).performClick()
        TestHost.settle()

        assertEquals(2, stored(main).size)
        assertTrue(files.all { it.exists() })
        assertEquals(1, home(main).viewModel.selectedCount.get())
        // The selection survives the cancel, so the bar stays visible with one row counted.
        assertEquals(View.VISIBLE, TestHost.tabView(main, 0).findViewById<View>(R.id.selection_bar).visibility)
    }

    @Test
    fun belowAndroid11TheFilesAreDeletedByPath() {
        // voices as the import stores them there: filePath is the file's path
        (1..2).forEach {
            // Two SILK files of 5 frames each, v1.amr and v2.amr, in a voice2 folder under the
            // app's files.
            val file = TestHost.silk(File(TestHost.app.filesDir, "voice2/v$it.amr"), 5)
            VoiceScreens.dao.insert(AudioData(null, "F", "F", file.name, file.path, null, 1000L * it, 0, "账号1", 1, null, null))
        }
        // rows[0] is the one deleted below, and rows[1] must remain.
        val rows = VoiceScreens.dao.queryByRange(1, 0, Long.MAX_VALUE, 0)
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is set to Q so deleteAudioList takes its below-Android-11 path; finally puts the
        // value back, since it is a static field shared by later tests.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
        try {
            AudioViewModel().deleteAudioList(ArrayList(rows.take(1)))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertEquals(listOf(rows[1].filePath), VoiceScreens.dao.queryByRange(1, 0, Long.MAX_VALUE, 0).map { it.filePath })
        // Only the deleted row's file is gone from its path, and the other file is still there.
        assertEquals(listOf(false, true), rows.map { File(it.filePath!!).exists() })
    }
}
