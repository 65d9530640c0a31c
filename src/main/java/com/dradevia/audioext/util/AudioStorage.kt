/*
 * Resolves the app's per-kind audio directories and turns input audio into local files: it copies
 * content-URI sources into the audio directory, joins lists of inputs into one new timestamp-named
 * file, and measures a SILK stream's duration from its frame count. The four directory getters
 * share one rule, and the copy and merge methods write into the directories they return. Behaviour
 * splits on Utils.isAndroid11OrAbove(): on 11 and above input strings are parsed as content URIs
 * and opened through the app's ContentResolver, and below it they are treated as plain file paths.
 */
package com.dradevia.audioext.util

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Arrays

object AudioStorage {

    /**
     * Uses the app-specific external directory when storage is mounted or not removable; if that
     * branch is skipped or getExternalFilesDir returns null, falls back to an "audio" folder
     * inside internal filesDir, which this method only names and does not create.
     */
    private fun getAudioDir(context: Context): String {
        return (if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            context.getExternalFilesDir("audio")?.absolutePath
        } else {
            null
        }
                ?: (context.filesDir.absolutePath + File.separator + "audio"))
    }

    /**
     * Same rule as getAudioDir with the "fix" folder; mergeToAmr writes its output here.
     */
    fun getFixDir(context: Context): String {
        return (if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            context.getExternalFilesDir("fix")?.absolutePath
        } else {
            null
        }
                ?: (context.filesDir.absolutePath + File.separator + "fix"))
    }

    /**
     * Same rule as getAudioDir with the "mp3" folder; mergeToMp3 writes its output here.
     */
    fun getMp3Dir(context: Context): String {
        return (if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            context.getExternalFilesDir("mp3")?.absolutePath
        } else {
            null
        }
                ?: (context.filesDir.absolutePath + File.separator + "mp3"))
    }

    /**
     * Same rule as getAudioDir with the "pcm" folder.
     */
    fun getPcmDir(context: Context): String {
        return (if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            context.getExternalFilesDir("pcm")?.absolutePath
        } else {
            null
        }
                ?: (context.filesDir.absolutePath + File.separator + "pcm"))
    }

    /**
     * Returns the path of the local copy under getAudioDir, or null when fileName is null on 11
     * and above; an IOException from opening or copying reaches the caller.
     */
    fun copyUriToFile(filePath: String?, fileName: String?): String? {
        // Below Android 11, filePath is already a usable path and is returned as is. On 11 and above
        // it is a content URI string.
        if (!Utils.isAndroid11OrAbove()) {
            return filePath
        }
        val fullPath: String
        if (fileName == null) {
            return null
        } else {
            fullPath = getAudioDir(Utils.getApp()) + File.separator + fileName
            val fullFile = File(fullPath)
            // An existing copy is reused without reading the source, so fileName must be distinct
            // for each source.
            if (fullFile.exists()) {
                return fullFile.absolutePath
            }
        }
        val input = Utils.getApp().contentResolver.openInputStream(Uri.parse(filePath))
        val os = FileOutputStream(File(fullPath))
        val bis = BufferedInputStream(input)
        val buffer = ByteArray(1024)
        var count = 0
        // Writes only the bytes actually read on each pass; both streams are closed even when a
        // read throws.
        bis.use { os.use {
            while (bis.read(buffer).also { count = it } != -1) {
                os.write(buffer, 0, count)
            }
        } }
        return fullPath
    }

    /**
     * Joins the files at path, in list order, byte for byte with no header handling; inputs of
     * 3000 and 500 bytes give a 3500-byte file. An input that cannot be opened throws out of the
     * method after the output is closed.
     */
    fun mergeToMp3(context: Context, path: ArrayList<String>): String? {
        val fileName = "${System.currentTimeMillis()}.mp3"
        val mergeFile = File(getMp3Dir(context) + File.separator + fileName)
        // A failed createNewFile is only logged; the FileOutputStream below still tries to create
        // the file.
        if (!mergeFile.exists()) {
            try {
                mergeFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val outputStream = try {
            FileOutputStream(mergeFile)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Each input is copied in 1024-byte reads, writing the bytes read; every stream is closed
        // even when one cannot be read.
        try {
            path.forEach {
                val file = File(it)
                file.inputStream().use { inputStream ->
                    val buff = ByteArray(1024)
                    var count = 0
                    while (inputStream.read(buff).also { count = it } != -1) {
                        outputStream?.write(buff, 0, count)
                    }
                    outputStream?.flush()
                }
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Length is 0 both when every input was empty and when the output never opened, and both
        // cases return null.
        return if (mergeFile.length() > 0) {
            mergeFile.absolutePath
        } else {
            null
        }
    }

    /**
     * Example of the header handling below: inputs of 1000, 800 and 600 bytes yield 1000 + 790 +
     * 590 = 2380 bytes in a new file in getFixDir.
     */
    fun mergeToAmr(context: Context, path: ArrayList<String>): String? {
        val fileName = "${System.currentTimeMillis()}.amr"
        val mergeFile = File(getFixDir(context) + File.separator + fileName)
        if (!mergeFile.exists()) {
            try {
                mergeFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val outputStream = try {
            FileOutputStream(mergeFile)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Inputs are copied in 1024-byte reads, writing the bytes read; every stream is closed
        // even when one cannot be read.
        try {
            path.forEachIndexed { index, p ->
                val inputStream = if (Utils.isAndroid11OrAbove()) {
                    Utils.getApp().contentResolver.openInputStream(Uri.parse(p))
                } else {
                    val file = File(p)
                    file.inputStream()
                }
                BufferedInputStream(inputStream).use { bis ->
                    val buff = ByteArray(1024)
                    var count = 0
                    // The first input keeps its header, so the merged file starts with exactly one.
                    // 后续文件跳过 10 字节的文件头
                    if (index != 0) bis.skip(10)
                    while (bis.read(buff).also { count = it } != -1) {
                        outputStream?.write(buff, 0, count)
                    }
                    outputStream?.flush()
                }
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return if (mergeFile.length() > 0) {
            mergeFile.absolutePath
        } else {
            null
        }
    }

    // SILK_V3 文件头
    private val silkHeader = byteArrayOf(0x02, 0x23, 0x21, 0x53, 0x49, 0x4C, 0x4B, 0x5F, 0x56, 0x33)

    /**
     * Returns milliseconds from countSilkFrames, or 0 for an empty or missing path below Android
     * 11; on 11 and above the string is parsed as a URI without these checks.
     */
    fun getSilkDuration(filePath: String?): Long {
        val input = if (Utils.isAndroid11OrAbove()) {
            DataInputStream(Utils.getApp().contentResolver.openInputStream(Uri.parse(filePath)))
        } else {
            if (TextUtils.isEmpty(filePath)) {
                return 0L
            }
            val file = File(filePath)
            if (!file.exists()) {
                return 0
            }
            DataInputStream(file.inputStream())
        }
        return countSilkFrames(input)
    }

    // 统计帧数，按每帧 20ms 计算时长
    private fun countSilkFrames(inputStream: DataInputStream): Long {
        // Expects the header, then repeated blocks of a 2-byte little-endian length and that many
        // payload bytes, each complete block counting as one frame; 50 complete blocks return 50 *
        // 20 = 1000.
        var frameCount: Long = 0
        try {
            val header = ByteArray(10)
            inputStream.read(header)
            // A mismatch, including a short or empty stream, returns 0 before any frame is
            // counted; finally still closes the stream.
            if (!Arrays.equals(header, silkHeader)) {
                return 0L
            }
            val buffer = ByteArray(1024)
            while (true) {
                // readShort is big-endian, so the bytes are swapped. At end of stream it throws
                // EOFException, which ends the loop through the catch below; finally closes the
                // stream on every exit.
                val length = java.lang.Short.reverseBytes(inputStream.readShort()) // Little Endian
                // A length of 0 or below ends the count, as does any value above 32767, because
                // the short reads it as negative.
                if (length > 0) {
                    val read = inputStream.read(buffer, 0, length.toInt())
                    if (read < length || read < 0) {
                        break
                    }
                    ++frameCount
                } else {
                    break
                }
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        } finally {
            inputStream.close()
        }

        return frameCount * 20
    }
}
