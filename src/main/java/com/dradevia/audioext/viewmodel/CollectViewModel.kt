/*
 * Reads collected audio rows from the repository into observable LiveData and writes edited items
 * back, with each call running in a coroutine that is cancelled along with the ViewModel.
 */
package com.dradevia.audioext.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dradevia.audioext.repository.AudioFileRepository
import com.dradevia.audioext.room.AudioData
import com.dradevia.audioext.room.AudioDataDaoBase
import com.dradevia.audioext.util.Utils
import kotlinx.coroutines.launch

class CollectViewModel : ViewModel() {

    val collectList = MutableLiveData<List<AudioData>>()
    private val repository: AudioFileRepository =
        AudioFileRepository(AudioDataDaoBase.getDatabase(Utils.getApp()).audioDataDao)

    fun queryCollectList() {
        viewModelScope.launch {
            // postValue delivers the list to observers on the main thread, and collectList holds
            // no value until the first query posts one.
            collectList.postValue(repository.queryCollected())
        }
    }

    fun updateItem(item: AudioData?) {
        // Stores the item's changed state through the repository.
        viewModelScope.launch {
            repository.update(item)
        }
    }

}
