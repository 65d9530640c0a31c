package com.dradevia.audioext

import android.os.Build
import android.os.Environment
import com.dradevia.audioext.fragment.AudioListFragment
import com.dradevia.audioext.room.AudioDataDaoBase
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** The import from WeChat's folders, on Android 11+ through the granted tree, below it through the files. */
@RunWith(RobolectricTestRunner::class)
class VoiceImportTest {

    @Before
    fun setUp() {
        TestHost.start()
        VoiceFixtures.grantStorage()
    }

    @Test
    fun importListsFirstAccountsVoicesNewestFirst() {
        val first = VoiceFixtures.account("a1", listOf("FRIENDA" to 10, "FRIENDB" to 15))
        VoiceFixtures.account("b2", listOf("FRIENDC" to 10))
        val main = TestHost.openTab(0)
        val voice = main.supportFragmentManager.findFragmentByTag("0") as AudioListFragment
        TestHost.waitFor("the import") { voice.viewModel.loadingState.get() == false && voice.adapter.itemCount == 2 }

        val rows = voice.adapter.getData()
        assertEquals(listOf("FRIENDB", "FRIENDA"), rows.map { it.name })
        assertEquals(first[1].lastModified(), rows[0].createTime)
        assertEquals("账号1", rows[0].accountName)
        assertEquals("/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/${"a1".padEnd(32, '0')}/voice2/", rows[0].parentFilePath)
        assertEquals(listOf("FRIENDC"), AudioDataDaoBase.getDatabase(TestHost.app).audioDataDao
            .queryByRange(rows[0].accountId!! + 1, 0, Long.MAX_VALUE, 0).map { it.name })
    }

    @Test
    fun belowAndroid11ImportWalksTheFiles() {
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
        try {
            val microMsg = File(Environment.getExternalStorageDirectory(), "Android/data/com.tencent.mm/MicroMsg")
            val voice = TestHost.silk(File(microMsg, "a1".padEnd(32, '0') + "/voice2/ab/" + VoiceFixtures.voiceName("FRIENDA", 1)), 10)
            voice.setLastModified(System.currentTimeMillis() - 60_000)
            File(microMsg, "not-an-account/voice2").mkdirs()
            val main = TestHost.openTab(0)
            val tab = main.supportFragmentManager.findFragmentByTag("0") as AudioListFragment
            TestHost.waitFor("the import") { tab.viewModel.loadingState.get() == false && tab.adapter.itemCount == 1 }

            val row = tab.adapter.getData()[0]
            assertEquals(listOf("FRIENDA", voice.path, voice.lastModified(), "账号1"), listOf(row.name, row.filePath, row.createTime, row.accountName))
            assertEquals(voice.parentFile!!.parent, row.parentFilePath)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}
