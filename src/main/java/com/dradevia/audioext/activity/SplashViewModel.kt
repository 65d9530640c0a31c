package com.dradevia.audioext.activity

import androidx.lifecycle.z

/**
 * Declares no members of its own.
 */
class SplashViewModel : z()
