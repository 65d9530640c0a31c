/*
 * Checks two library pieces directly under Robolectric. Gson builds a DataBean from JSON whose
 * adCustomData and adExtendData fields are themselves JSON text, and EditorCompat.applyOrCommit
 * saves a SharedPreferences edit.
 */
package com.dradevia.audioext

import android.content.Context
import com.google.gson.Gson
import com.vallelia.news.splashlibrary.prefs.EditorCompat
import com.vallelia.switchmodel.bean.DataBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The library parts that no screen reaches: DataBean's JSON fields and EditorCompat. (SMHolder
 * is checked through the hot splash; SplashBuilder/SplashRequest through the splash.)
 */
@RunWith(RobolectricTestRunner::class)
class LibraryPartsTest {

    @Test
    fun dataBeanParsesEachJsonFieldAndGivesNullOnBadJson() {
        // adCustomData carries a nested JSON object as a string and adExtendData carries text that
        // does not parse, so one field should give a map and the other null.
        val bean = Gson().fromJson(
            """{"adType":"splash","adCustomData":"{\"hot\":\"2\",\"time\":30}","adExtendData":"{not json"}""",
            DataBean::class.java
        )
        // time is expected as the Double 30.0, not the Int 30; map equality compares the boxed
        // values, so an Int here would not match.
        assertEquals(hashMapOf<String, Any>("hot" to "2", "time" to 30.0), bean.customDataMap)
        assertNull(bean.extendDataMap)
    }

    @Test
    fun editorCompatSavesTheEdit() {
        // The check reads the same SharedPreferences instance the edit came from, whose in-memory
        // values change on either apply or commit, so it holds whichever one applyOrCommit uses.
        val prefs = TestHost.app.getSharedPreferences("splash_prefs", Context.MODE_PRIVATE)
        EditorCompat.applyOrCommit(prefs.edit().putString("shown", "20240101"))
        assertEquals("20240101", prefs.getString("shown", null))
    }
}
