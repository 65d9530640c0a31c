package com.dradevia.audioext.media

import android.media.MediaPlayer
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.io.File
import java.util.Timer
import java.util.TimerTask

/**
 * Observes a lifecycle so that ON_STOP stops and resets playback, and ON_DESTROY ends the progress
 * timer and releases the player.
 */
class MediaPlayerManager(var callback: PlayerCallback?) : LifecycleObserver {
  val player = MediaPlayer()
  private val timer = Timer()
  private val progressTask = object : TimerTask() {
    override fun run() {
      if (player.isPlaying) {
        callback?.onProgress(player.currentPosition)
      }
    }
  }

  init {
    player.setOnErrorListener(::onError)
    player.setOnPreparedListener(::onPrepared)
    player.setOnCompletionListener(::onCompletion)
    // Reports the position every 500 ms while playing.
    timer.schedule(progressTask, 500, 500)
  }

  /**
   * Returning true marks the error as handled, so MediaPlayer does not also call the completion
   * listener. The player is reset, not released, so the next play can use it.
   */
  private fun onError(player: MediaPlayer, what: Int, extra: Int): Boolean {
    player.reset()
    callback?.onError(what, "播放错误")
    return true
  }

  fun stopPlayback() {
    try {
      player.stop()
      player.reset()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onStop() {
    stopPlayback()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    timer.cancel()
    player.release()
  }

  /**
   * An empty or null path, or a missing file, reports code -1 and leaves the player untouched.
   */
  fun play(filePath: String?) {
    if (TextUtils.isEmpty(filePath)) {
      callback?.onError(-1, "地址不能为空")
      return
    }
    if (!File(filePath).exists()) {
      callback?.onError(-1, "文件不存在")
      return
    }
    try {
      // Reset returns the player to idle before a new data source is set; a failure here is only
      // logged.
      player.reset()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    player.setDataSource(filePath)
    // This returns at once; playback begins when onPrepared calls start.
    player.prepareAsync()
  }

  private fun onPrepared(player: MediaPlayer) {
    player.start()
  }

  private fun onCompletion(player: MediaPlayer) {
    callback?.onCompletion()
  }
}
