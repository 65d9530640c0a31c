/*
 * Finds per-account voice2 directories under MicroMsg in external storage and gathers the .amr
 * files in them, either through java.io.File or, on Android 11 and above, through DocumentFile
 * trees built from a tree URI. An account folder is recognised by a 32-character name plus a
 * voice2 child, a test shared by VoiceDirFilter, collectVoiceDocs and findVoiceDirs.
 * collectAmrRecords walks a voice2 tree recursively and turns each .amr file into an AudioData.
 */
package com.dradevia.audioext.util

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import androidx.documentfile.provider.DocumentFile
import com.dradevia.audioext.room.AccountInfo
import com.dradevia.audioext.room.AudioData
import debug.log.util.DebugLog
import java.io.File
import java.io.FilenameFilter

object WeChatVoices {

    // 获取微信语音目录
    fun listMicroMsgDirs(): Array<File>? {
        val path = "${Environment.getExternalStorageDirectory().absolutePath}/Android/data/com.tencent.mm/MicroMsg/"
        DebugLog.log("地址：path=${path}")
        val directory = File(path)
        return if (directory.exists()) {
            if (Utils.isAndroid11OrAbove()) {
                findVoiceDirs(Utils.getApp(), path)
            }
            // Null means the MicroMsg folder is missing; listFiles may also return null when the
            // folder cannot be read.
            directory.listFiles(VoiceDirFilter())
        } else {
            null
        }
    }

    // 过滤目录下的语音目录
    class VoiceDirFilter : FilenameFilter {
        override fun accept(dir: File?, name: String?): Boolean {
            if (name == null || name.length != 32) {
                return false
            }
            val voiceDirPath = "${dir?.absolutePath}${File.separator}${name}${File.separator}voice2"
            val voiceDir = File(voiceDirPath)
            return voiceDir.exists()
        }
    }

    // 收集语音目录
    fun collectVoiceDocs(parent: DocumentFile?): ArrayList<DocumentFile> {
        val result = arrayListOf<DocumentFile>()
        parent?.listFiles()?.forEach { file ->
            if (file.isDirectory && file.name?.length == 32 && file.findFile("voice2") != null) {
                result.add(file)
            }
        }
        return result
    }

    // 遍历账号目录，查找其中的 voice2 目录
    fun findVoiceDirs(context: Context, path: String): ArrayList<DocumentFile> {
        val treeUri = TreeUriUtils.fromPath(path)
        val tree = DocumentFile.fromTreeUri(context, Uri.parse(treeUri))
        val voiceDirs = arrayListOf<DocumentFile>()
        // If fromTreeUri returns null, the list comes back empty.
        tree?.listFiles()?.forEach { file ->
            if (file.isDirectory && file.name?.length == 32) {
                file.listFiles().forEach {
                    if (it.isDirectory && TextUtils.equals(it.name, "voice2")) {
                        voiceDirs.add(it)
                    }
                }
            }
        }
        return voiceDirs
    }

    // 过滤目录下的AMR文件
    fun filterAmrFiles(files: Array<File>?): ArrayList<File> {
        val result = arrayListOf<File>()
        files?.forEach {
            if (it.isDirectory) {
                result.addAll(filterAmrFiles(it.listFiles()))
            } else {
                val path = it.absolutePath
                if (path.endsWith(".amr")) {
                    result.add(it)
                }
            }
        }
        return result
    }

    // 收集AMR语音
    fun collectAmrRecords(parent: DocumentFile?, account: AccountInfo?): ArrayList<AudioData> {
        val result = arrayListOf<AudioData>()
        parent?.listFiles()?.forEach {
            // Files with a null name are skipped; subdirectories are searched with the same
            // account, so every record carries the account given at the top call.
            if (it.isFile && it.name != null && it.name!!.endsWith(".amr")) {
                // The same slice serves as both name and userNick.
                val userHash = sliceHash(it.name)
                val audioData = AudioData(
                        name = userHash,
                        userNick = userHash,
                        fileName = it.name,
                        filePath = it.uri.toString(),
                        createTime = it.lastModified(),
                        accountName = account?.name,
                        accountId = account?.id,
                        parentFilePath = account?.path
                )
                result.add(audioData)
            } else if (it.isDirectory) {
                result.addAll(collectAmrRecords(it, account))
            }
        }
        return result
    }

    // 截取文件名中第 16 到 23 位的字符
    fun sliceHash(name: String?): String? {
        // Names shorter than 23 characters, including empty ones, come back whole; longer ones
        // give the 7 characters at indices 16 to 22, so a 40-character name yields its 17th to
        // 23rd characters; null gives null.
        name?.apply {
            return if (TextUtils.isEmpty(this)) {
                this
            } else {
                if (length < 23) this
                else this.subSequence(16, 23).toString()
            }
        }
        return null
    }
}
