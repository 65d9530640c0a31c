package com.dradevia.audioext.viewmodel

import android.content.Context
import android.media.MediaMetadataRetriever
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.dradevia.audioext.repository.AudioRepository
import com.dradevia.audioext.room.AudioMixData
import com.dradevia.audioext.room.AudioMixDataDaoBase
import com.dradevia.audioext.util.AudioStorage
import com.dradevia.audioext.util.Utils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MixViewModel : ViewModel() {
    val selectedCount = ObservableField(0)

    private val repository: AudioRepository =
        AudioRepository(AudioMixDataDaoBase.getDatabase(Utils.getApp()).audioMixDataDao)

    fun insertAudio(name: String, absPath: String, duration: Long?) {
        val file = File(absPath)
        val retriever = MediaMetadataRetriever()
        // Runs even when a duration is passed, so an unreadable path throws here before any
        // insert.
        retriever.setDataSource(absPath)
        // A missing duration is read from the file's metadata.
        val item = AudioMixData(
            null, name, name, file.name, file.absolutePath, file.lastModified(),
            0, null, null, duration ?: retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
        )
        retriever.release()
        repository.insert(item)
    }

    fun queryMixList(isOrder: Boolean): List<AudioMixData>? {
        return if (isOrder) repository.getAllAudios() else repository.getAudioList()
    }

    fun saveItem(item: AudioMixData?) {
        repository.update(item)
    }

    // Merges the files in the background and reports the merged path and total length on the main thread
    fun mergeAudioList(
        context: Context,
        list: ArrayList<AudioMixData>,
        result: (path: String?, totalDuration: Long) -> Unit
    ) {
        // GlobalScope keeps the merge running after this ViewModel is cleared.
        GlobalScope.launch(Dispatchers.IO) {
            val pathArray = arrayListOf<String>()
            var totalDuration = 0L
            // Items with a null filePath are left out of the merge, and a null duration adds nothing.
            // Durations 100 and 250 give a totalDuration of 350.
            list.forEach {
                it.filePath?.also { path -> pathArray.add(path) }
                it.duration?.also { duration -> totalDuration += duration }
            }
            // Files are merged in list order.
            val path = AudioStorage.mergeToMp3(context, pathArray)
            withContext(Dispatchers.Main) {
                result(path, totalDuration)
            }
        }
    }

    fun deleteAudios(list: ArrayList<AudioMixData>) {
        // Rows are deleted before their files are deleted.
        repository.delete(*list.toTypedArray())
        list.forEach {
            File(it.filePath).delete()
        }
    }
}
