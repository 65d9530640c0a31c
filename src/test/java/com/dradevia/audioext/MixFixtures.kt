package com.dradevia.audioext

import com.dradevia.audioext.repository.AudioRepository
import com.dradevia.audioext.room.AudioMixData
import com.dradevia.audioext.room.AudioMixDataDaoBase
import com.dradevia.audioext.util.AudioStorage
import com.reinhard.wcvcodec.WcvCodec
import org.junit.Assert.assertEquals
import java.io.File

/** Data the merged-audio and collection tests make. */
object MixFixtures {
    /** An MP3 made the app's way (WcvCodec.decode of a SILK file) in the app's mp3 folder. */
    fun mp3(name: String, frames: Int = 25): String {
        val app = TestHost.app
        val silk = TestHost.silk(File(app.filesDir, "$name.amr"), frames)
        val mp3 = AudioStorage.getMp3Dir(app) + File.separator + "$name.mp3"
        assertEquals(0, WcvCodec.decode(silk.path, File(app.cacheDir, "$name.pcm").path, mp3))
        return mp3
    }

    val mixRepository get() = AudioRepository(AudioMixDataDaoBase.getDatabase(TestHost.app).audioMixDataDao)

    /** Stores a merged audio as MixViewModel.insertAudio does (name in user_name and user_nick). */
    fun insertMix(name: String, path: String, durationMs: Long?, state: Int = 0) {
        val file = File(path)
        mixRepository.insert(AudioMixData(null, name, name, file.name, path, file.lastModified(), state, null, null, durationMs))
    }

    fun mixRows(): List<AudioMixData> = mixRepository.getAllAudios()!!
}
