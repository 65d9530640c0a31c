/*
 * Opens the settings tab and checks that it shows the package version and that each of four rows
 * starts its own screen. Each row is found by the TextView of its label and clicked through that
 * label's parent view. The class name of the started activity is then compared, with the row's
 * label as the failure message.
 */
package com.dradevia.audioext

import android.view.View
import com.dotools.privacy.AgreementActivity
import com.dotools.privacy.PrivacyPolicyActivity
import com.dotools.privacy.WebFeedBackActivity
import com.dradevia.audioext.TestHost.findText
import com.dradevia.audioext.activity.CollectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings tab. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun setUp() {
        TestHost.start()
        TestHost.laterLaunch()
    }

    @Test
    fun showsVersionAndOpensItsFourScreens() {
        val main = TestHost.openTab(2)
        val settings = TestHost.tabView(main, 2)
        val versionName = main.packageManager.getPackageInfo(main.packageName, 0).versionName
        // The version text is checked against the package's versionName, which here is 1.0.0.
        assertEquals("1.0.0", versionName)
        assertNotNull(findText(settings, "版本号:$versionName"))

        mapOf(
            "我的收藏" to CollectActivity::class.java,
            "意见反馈" to WebFeedBackActivity::class.java,
            "隐私政策" to PrivacyPolicyActivity::class.java,
            "用户协议" to AgreementActivity::class.java
        ).forEach { (row, screen) ->
            (findText(settings, row)!!.parent as View).performClick()
            // nextStartedActivity hands out started intents one at a time, so each click's intent
            // is read before the next click.
            assertEquals(row, screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }
}
