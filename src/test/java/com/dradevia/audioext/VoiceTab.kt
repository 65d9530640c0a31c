package com.dradevia.audioext

import android.Manifest
import android.app.AppOpsManager
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradevia.audioext.activity.MainActivity
import com.dradevia.audioext.fragment.AudioListFragment
import com.dradevia.audioext.repository.AudioFileRepository
import com.dradevia.audioext.room.AudioData
import com.dradevia.audioext.room.AudioDataDaoBase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The voice tab of a running MainActivity, as the voice tests drive it. */
class VoiceTab(val controller: ActivityController<MainActivity>) {
    val main: MainActivity get() = controller.get()
    val fragment get() = main.supportFragmentManager.findFragmentByTag("0") as AudioListFragment
    val view: View get() = fragment.requireView()
    val list: RecyclerView get() = view.findViewById(R.id.recycler_view)

    fun row(i: Int): View {
        list.scrollToPosition(i)
        TestHost.settle()
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Taps a view of row [i] and lets the list rebind. */
    fun tapRow(i: Int, id: Int) {
        row(i).findViewById<View>(id).performClick()
        TestHost.settle()
    }

    /** The friends (user_name) of the listed voices, top to bottom. */
    fun names() = fragment.adapter.getData().map { it.name }

    fun tap(id: Int) {
        view.findViewById<View>(id).performClick()
        TestHost.settle()
    }

    fun text(id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The resource an ImageView of the tab (a filter arrow) was drawn from. */
    fun drawableOf(id: Int) = shadowOf(view.findViewById<ImageView>(id).drawable).createdFromResId

    /** Waits until the import that was just started has stored its voices and the list reloaded. */
    fun awaitImport() = TestHost.waitFor("the import") { fragment.viewModel.loadingState.get() == false }

    companion object {
        const val TREE = "content://${ExternalStorageDocs.AUTHORITY}/tree/primary%3AAndroid%2Fdata%2Fcom.tencent.mm%2FMicroMsg"

        /** MainActivity on a later launch, on the voice tab. */
        fun open(): VoiceTab {
            val controller = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("isSplash", true)).setup()
            TestHost.idle()
            TestHost.tapTab(controller.get(), 0)
            return VoiceTab(controller)
        }

        /** A later launch whose user has granted nothing yet; the documents provider serves the test's folders. */
        fun noGrants() = VoiceFixtures.serveStorage(AppOpsManager.MODE_DEFAULT)

        /** What the user allows on the system's all-files access screen. */
        fun allowAllFilesAccess() {
            val app = TestHost.app
            shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        }

        val storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val dao get() = AudioDataDaoBase.getDatabase(TestHost.app).audioDataDao
        val repository get() = AudioFileRepository(dao)

        /** Every stored voice of one friend (user_nick), whatever its account or time. */
        fun storedByRemark(remark: String): List<AudioData> = dao.queryByNick(remark)
    }
}
