package com.dradevia.audioext

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import com.dradevia.audioext.activity.MainActivity
import com.dradevia.audioext.repository.AudioRepository
import com.dradevia.audioext.room.AudioMixData
import com.dradevia.audioext.room.AudioMixDataDaoBase
import com.dradevia.audioext.util.AudioStorage
import com.lxj.xpopup.core.BasePopupView
import com.reinhard.wcvcodec.WcvCodec
import org.jitsi.impl.neomedia.codec.audio.silk.SilkFrameCoder
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import kotlin.math.sin

/** Data the merged-audio and collection tests make, and the ways a user reaches the screens. */
object MixFixtures {

    /** A WeChat voice file: 0x02, "#!SILK_V3", then 20 ms frames (2-byte little-endian length + payload) of a tone. */
    fun silk(file: File, frames: Int): File {
        val coder = SilkFrameCoder(24000)
        val out = ByteArrayOutputStream()
        out.write(0x02)
        out.write("#!SILK_V3".toByteArray())
        val pcm = ShortArray(coder.frameSamples()) { (8000 * sin(it * 2 * Math.PI * 440 / 24000)).toInt().toShort() }
        repeat(frames) {
            val packet = coder.encodeFrame(pcm, 0, 24000)
            out.write(packet.size and 0xFF)
            out.write(packet.size shr 8)
            out.write(packet)
        }
        file.parentFile!!.mkdirs()
        file.writeBytes(out.toByteArray())
        return file
    }

    /** An MP3 made the app's way (WcvCodec.decode of a SILK file) in the app's mp3 folder. */
    fun mp3(name: String, frames: Int = 25): String {
        val app = TestHost.app
        val silk = silk(File(app.filesDir, "$name.amr"), frames)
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

    /** ShadowMediaPlayer plays a data source only with media info for it, as MediaPlayer.create(app, file uri) names it. */
    fun playableAsUri(path: String, durationMs: Int) =
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestHost.app, Uri.fromFile(File(path))), ShadowMediaPlayer.MediaInfo(durationMs, 0))

    fun playableAsPath(path: String, durationMs: Int) =
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(durationMs, 0))

    /** MainActivity on a later launch, with the bottom tab [index] tapped (0 voice, 1 merge, 2 settings). */
    fun openTab(index: Int): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("isSplash", true)).setup().get()
        TestHost.idle()
        tapTab(main, index)
        return main
    }

    fun tapTab(main: MainActivity, index: Int) {
        main.findViewById<LinearLayout>(R.id.control_layout).getChildAt(index).performClick()
        settle()
    }

    /** The view of the tab's fragment (the tabs' lists share ids). */
    fun tabView(main: MainActivity, index: Int): View = main.supportFragmentManager.findFragmentByTag("$index")!!.requireView()

    /** Runs what is due and lets a frame pass, so lists lay out their rows. */
    fun settle(ms: Long = 20) {
        TestHost.idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Waits (bounded) for work on Room's or the IO executor to come back to the main thread. */
    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(200) {
            settle(1)
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The popups (XPopup stand-in views) now shown over the activity. */
    fun popups(activity: Activity): List<BasePopupView> {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<BasePopupView>()
    }

    fun findText(root: View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    /** FileProvider caches its roots per process (as the Room instances are), while each test has new app folders. */
    fun forgetFileProviderRoots() = ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()

    /** Views drawn in a view's overlay (where the list's empty view is shown). */
    fun overlayRoot(view: View): ViewGroup = ReflectionHelpers.getField(view.overlay, "mOverlayViewGroup")
}
