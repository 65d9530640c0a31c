package com.dradevia.audioext.util

import android.os.Environment

object TreeUriUtils {

    /**
     * The document URI, under the external storage documents provider, of a folder below
     * Android/data on the primary storage, for example ".../MicroMsg/" gives
     * ".../tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata%2Fcom.tencent.mm%2FMicroMsg".
     */
    fun fromPath(path: String): String {
        val root = Environment.getExternalStorageDirectory().absolutePath + "/"
        val relative = path.removePrefix(root).removePrefix("/storage/emulated/0/").trimEnd('/')
        return "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A" +
                relative.replace("/", "%2F")
    }
}
