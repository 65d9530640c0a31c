/*
 * Holds one bindable text value that data-binding layouts can observe and set.
 */
package com.dradevia.audioext.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

class StringViewModel: ViewModel() {

    val text = ObservableField<String>()
}
