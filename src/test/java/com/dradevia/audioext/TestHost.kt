package com.dradevia.audioext

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.startup.InitializationProvider
import com.dradevia.audioext.activity.MainActivity
import com.dradevia.audioext.room.AccountDaoBase
import com.dradevia.audioext.util.PrefsStore
import com.dradevia.audioext.room.AudioDataDaoBase
import com.dradevia.audioext.room.AudioMixDataDaoBase
import com.lxj.xpopup.core.BasePopupView
import org.jitsi.impl.neomedia.codec.audio.silk.SilkTestEncoder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread
import kotlin.math.sin

/**
 * The host's part of a start: what a device does for the app and Robolectric does not.
 */
object TestHost {

    val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication

    /** Starts the manifest's startup provider, so ProcessLifecycleOwner follows the activities. */
    fun start() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // The databases are cached per process; each test has a new application and files.
        listOf(AudioDataDaoBase::class.java, AccountDaoBase::class.java, AudioMixDataDaoBase::class.java).forEach {
            val field = it.getDeclaredField("instance")
            field.isAccessible = true
            field.set(null, null)
        }
        // FileProvider caches its roots per process too.
        forgetFileProviderRoots()
    }

    /** A later launch: consent was given before, so the application has started the SDKs. */
    fun laterLaunch() {
        PrefsStore.setFirstLaunch(app, false)
        app.initThirdPartySdks()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Draws the view as it is on screen into target/screens/NAME.png. */
    fun screenshot(view: View, name: String): File {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** A WeChat voice file: 0x02, "#!SILK_V3", then 20 ms frames (2-byte little-endian length + payload) of a tone. */
    fun silk(file: File, frames: Int): File {
        val encoder = SilkTestEncoder(24000)
        val out = ByteArrayOutputStream()
        out.write(0x02)
        out.write("#!SILK_V3".toByteArray())
        val pcm = ShortArray(480) { (8000 * sin(it * 2 * Math.PI * 440 / 24000)).toInt().toShort() }
        repeat(frames) {
            val packet = encoder.encodeFrame(pcm)
            out.write(packet.size and 0xFF)
            out.write(packet.size shr 8)
            out.write(packet)
        }
        file.parentFile!!.mkdirs()
        file.writeBytes(out.toByteArray())
        return file
    }

    /** ShadowMediaPlayer plays a data source only with media info for it, as MediaPlayer.create(app, file uri) names it. */
    fun playableAsUri(path: String, durationMs: Int) =
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(File(path))), ShadowMediaPlayer.MediaInfo(durationMs, 0))

    fun playableAsPath(path: String, durationMs: Int) =
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(durationMs, 0))

    /** MainActivity on a later launch, with the bottom tab [index] tapped (0 voice, 1 merge, 2 settings). */
    fun openTab(index: Int): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("isSplash", true)).setup().get()
        idle()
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
        idle()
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

    /** Runs [block] on another thread and fails if it has not ended within 10 s. */
    fun <T> bounded(what: String, block: () -> T): T {
        var result: Result<T>? = null
        thread(isDaemon = true) { result = runCatching(block) }.join(10_000)
        return (result ?: throw AssertionError("$what did not end")).getOrThrow()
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
