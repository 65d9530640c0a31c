/*
 * Declares an empty ViewModel with no state or behavior.
 */
package com.dradevia.audioext.activity

import androidx.lifecycle.ViewModel

class SplashViewModel : ViewModel()
