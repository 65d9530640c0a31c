package com.dradevia.audioext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.startup.InitializationProvider
import com.dradevia.audioext.room.AccountDaoBase
import com.dradevia.audioext.room.AudioDataDaoBase
import com.dradevia.audioext.room.AudioMixDataDaoBase
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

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
}
