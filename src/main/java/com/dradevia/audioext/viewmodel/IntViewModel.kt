/*
 * Holds one bindable integer state that data-binding layouts can observe and update.
 */
package com.dradevia.audioext.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

class IntViewModel: ViewModel() {
    val state = ObservableField<Int>()
}
