package com.dradevia.audioext

import com.dradevia.audioext.fragment.AudioListFragment
import com.dradevia.audioext.room.AudioDataDaoBase
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J6: the import from WeChat's folders, on Android 11+ through the granted tree. */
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
        assertEquals(first[1].lastModified(), rows[0].duration)
        assertEquals("账号1", rows[0].albumArt)
        assertEquals("/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/${"a1".padEnd(32, '0')}/voice2/", rows[0].mimeType)
        assertEquals(listOf("FRIENDC"), AudioDataDaoBase.getDatabase(TestHost.app).audioDataDao
            .queryByRange(rows[0].trackNo!! + 1, 0, Long.MAX_VALUE, 0).map { it.name })
    }
}
