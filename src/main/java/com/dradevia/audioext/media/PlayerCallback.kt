/*
 * Playback listener: completion and errors are required, progress is optional.
 */
package com.dradevia.audioext.media

abstract class PlayerCallback {
  abstract fun onCompletion()
  abstract fun onError(what: Int, errorMsg: String)
  open fun onProgress(position: Int) {}
}
