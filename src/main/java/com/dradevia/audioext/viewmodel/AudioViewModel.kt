/*
 * Holds the state for a screen that lists stored audio records: observable fields for filters,
 * labels, selection count and loading, and LiveData for the audio and account lists. An import
 * scans account voice directories, through a document tree on Android 11 and above or through
 * plain files otherwise. It rebuilds the account and audio tables, and carries userNick and state
 * over from earlier records that share a filePath. The two queries share the startTime and endTime
 * window, so each call's window becomes the default for the next. Merging joins the chosen files
 * into one mp3 and reports back on the main thread; deletion removes the rows, then the files.
 */
package com.dradevia.audioext.viewmodel

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import androidx.databinding.ObservableField
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dotools.umlibrary.UMPostUtils
import com.dradevia.audioext.bean.OrderFilterBean
import com.dradevia.audioext.bean.OrderType
import com.dradevia.audioext.pop.VerListFilterData
import com.dradevia.audioext.repository.AccountRepository
import com.dradevia.audioext.repository.AudioFileRepository
import com.dradevia.audioext.room.AccountDaoBase
import com.dradevia.audioext.room.AccountInfo
import com.dradevia.audioext.room.AudioData
import com.dradevia.audioext.room.AudioDataDaoBase
import com.dradevia.audioext.util.AudioStorage
import com.dradevia.audioext.util.PrefsStore
import com.dradevia.audioext.util.Utils
import com.dradevia.audioext.util.WeChatVoices
import com.reinhard.wcvcodec.WcvCodec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import lib.core.log.Logger
import lib.core.time.TimeUtil
import java.io.File
import java.util.Calendar
import java.util.HashMap

class AudioViewModel : ViewModel() {


    private val audioRepository: AudioFileRepository

    private val accountRepository: AccountRepository

    val hasStoragePermission = ObservableField<Boolean>(false)

    val friendName = ObservableField<String>("好友")

    val accountLabel = ObservableField<String>()

    val orderLabel = ObservableField<String>(OrderType.TIME_DESC.label)

    val isAccountFilterExpanded = ObservableField<Boolean>()

    val isOrderFilterExpanded = ObservableField<Boolean>()

    val isDateFilterExpanded = ObservableField<Boolean>()

    val selectedCount = ObservableField<Int>(0)

    val loadingState = ObservableField<Boolean>(false)

    /**
     * Set to the first account's id after each import and passed unchanged to the repository
     * query, so it stays null until an import finds at least one account.
     */
    var accountId: Int? = null

    val orderBy = ObservableField<Int>(OrderType.TIME_DESC.value)

    val audioList = MutableLiveData<List<AudioData>>()

    val accountList = MutableLiveData<List<AccountInfo>>()

    /**
     * Epoch milliseconds of the last window either query used. Both being 0 means no window has
     * been chosen yet, and every query writes its window back here.
     */
    var startTime: Long = 0
    var endTime: Long = 0


    // 单人列表的排序
    val userOrderBy = ObservableField<Int>(OrderType.TIME_DESC.value)

    /**
     * Both repositories are built once per instance from the application context, so the ViewModel
     * needs no Context of its own.
     */
    init {
        val audioDetailDaoBase = AudioDataDaoBase.getDatabase(Utils.getApp())

        audioRepository = AudioFileRepository(audioDetailDaoBase.audioDataDao)

        val accountInfoDaoBase = AccountDaoBase.getDatabase(Utils.getApp())

        accountRepository = AccountRepository(accountInfoDaoBase.accountDao)
    }

    /**
     * Reads accounts on the calling thread. Labels are numbered from 1 by list position, so the
     * third account gets suffix 3. A null account list yields an empty filter list.
     */
    fun buildAccountFilters(): MutableList<VerListFilterData> {
        val filters: MutableList<VerListFilterData> = mutableListOf()
        accountRepository.getAccounts()?.forEachIndexed { index, item ->
            filters.add(VerListFilterData(true, item.id, "账号${index + 1}"))
        }
        return filters
    }

    /**
     * Passes the current orderBy, which may be null if a caller cleared the field, so the list can
     * mark the active order.
     */
    fun getOrderFilters(): ArrayList<OrderFilterBean> {
        return OrderFilterBean.buildList(orderBy.get())
    }


    /**
     * loadingState goes true on the main thread before the IO work starts. Each import path sets
     * it back to false on the main thread when it finishes, including the early return when no
     * tree is stored.
     */
    fun importAudios() {
        viewModelScope.launch {
            Logger.log("loadding1")
            loadingState.set(true)
            withContext(Dispatchers.IO) {
                if (Utils.isAndroid11OrAbove()) {
                    importFromTree()
                } else {
                    importFromFiles()
                }
            }
        }
    }

    /** 从数据库已有记录中带回同路径音频的字段 */

    private fun mergeAudioMetadata(audio: AudioData?, dbRecords: List<AudioData>?) {
        // Copies userNick and state from every stored record with the same filePath onto the new
        // item. If several records match, the last one wins. A null record list leaves the item
        // unchanged.
        if (audio == null) return
        dbRecords?.forEach { record ->
            if (TextUtils.equals(audio.filePath, record.filePath)) {
                audio.userNick = record.userNick
                audio.state = record.state
            }
        }
    }

    /** 遍历 + 批插 + 清理 */

    private suspend fun importFromTree() {
        // Start time for the elapsed-millisecond figures in the scan log lines.
        val start = System.currentTimeMillis()
        // Without a stored tree there is nothing to walk; loading still ends.
        val dirStr = PrefsStore.getUriTree(Utils.getApp()) ?: return withContext(Dispatchers.Main) { loadingState.set(false) }
        val microMsgDirs = DocumentFile.fromTreeUri(Utils.getApp(), Uri.parse(dirStr))
        val accountDirs = WeChatVoices.collectVoiceDocs(microMsgDirs)

        Logger.log("scan-获取到用户列表：${System.currentTimeMillis()-start}")

        // Account rows are dropped and reinserted in directory order. Later, accounts?.get(index)
        // pairs each directory with the row at the same index, which depends on getAccounts
        // returning rows in insertion order.
        accountRepository.clearAll()
        accountDirs.forEachIndexed { index, dir ->
            accountRepository.insert(
                AccountInfo(
                    null,
                    "账号${index + 1}",
                    "/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/${dir.name}/voice2/"
                )
            )
        }

        // The snapshot is read before clearAll runs, so the later merge sees the records as they
        // were before clearing.
        val allDbs = audioRepository.getCollectedOrRenamed()
        Logger.log("scan-查找语音数据库数据：${System.currentTimeMillis()-start}")

        // Every audio row is dropped here. Only the snapshot taken above can pass earlier userNick
        // and state on to the rescanned items.
        audioRepository.clearAll()
        val toInsert = arrayListOf<AudioData>()
        val accounts = accountRepository.getAccounts()
        // postValue is used because this runs on the IO dispatcher.
        accountList.postValue(accounts)

        // The first account becomes the default filter; an empty or null list leaves the label and
        // accountId as they were.
        accounts?.takeIf { it.isNotEmpty() }?.let {
            accountLabel.set(it[0].name)
            accountId = it[0].id
        }

        Logger.log("scan-扫描前时间：${System.currentTimeMillis()-start}")

        // Missing directories are skipped with the labelled return, and index still advances, so
        // later directories stay paired with their own account rows.
        accountDirs.forEachIndexed loop@{ index, accountDir ->
            if (!accountDir.exists()) return@loop
            Logger.log("scan-开始扫描第：${index + 1}个账号 ${System.currentTimeMillis()-start}")

            val records = WeChatVoices.collectAmrRecords(
                accountDir.findFile("voice2"),
                accounts?.get(index)
            )
            Logger.log("scan-结束扫描第：${index + 1}个账号 ${System.currentTimeMillis()-start}")
            toInsert += records
            Logger.log("scan-扫描到文件个数：${records.size} 扫描一个账号用时：${System.currentTimeMillis()-start}")
            // toInsert += records copies the elements into toInsert, so clearing records
            // afterwards does not empty toInsert.
            records.clear()
        }
        Logger.log("scan-遍历完成用时：${System.currentTimeMillis()-start}")


        toInsert.forEach { mergeAudioMetadata(it, allDbs) }
        val map: MutableMap<String, String> = HashMap<String, String>()
        map["count"] = "${toInsert.size}"
        // Reports how many items were found, before the insert runs.
        UMPostUtils.onEventMap(Utils.getApp(), "acc_import_succeed", map)

        // All scanned items go into the database in a single insert call.
        audioRepository.insert(*toInsert.toTypedArray())
        toInsert.clear()

        withContext(Dispatchers.Main) {
            Logger.log("scan-完成：${System.currentTimeMillis()-start}")
            loadingState.set(false)
        }
    }

    /** 低版本导入 */

    private suspend fun importFromFiles() {
        // A null directory list leaves voiceDirs empty, so no accounts and no audio rows remain
        // after the clears below.
        val microMsgDirs = WeChatVoices.listMicroMsgDirs()

        val voiceDirs = arrayListOf<File>()
        microMsgDirs?.forEach { file ->
            val path = file.absolutePath + File.separator + "voice2"
            Logger.log("地址：voice2 path=$path")

            voiceDirs.add(File(path))
        }

        // 1) 先把账户维度刷新
        accountRepository.clearAll()
        // Unlike the tree import, each account row stores the real absolute path of its voice2
        // directory.
        voiceDirs.forEachIndexed { index, dir ->
            val name = "账号${index + 1}"
            accountRepository.insert(
                AccountInfo(null, name, dir.absolutePath)
            )
        }

        // 2) 查出数据库现存记录
        voiceDirs.clear()
        val dbRecords = audioRepository.getCollectedOrRenamed()
        Log.e("audio_dao", "query collect result:${dbRecords?.size}")

        // 3) 遍历文件系统中的 .amr，并和 DB 做比较
        audioRepository.clearAll()
        val toInsert = arrayListOf<AudioData>()
        val accounts = accountRepository.getAccounts()
        accountList.postValue(accounts)

        accounts?.takeIf { it.isNotEmpty() }?.let {
            accountLabel.set(it[0].name)
            accountId = it[0].id
        }

        // Accounts with an empty or missing path add nothing.
        accounts?.forEach { acc ->
            if (TextUtils.isEmpty(acc.path) || !File(acc.path!!).exists()) return@forEach
            // 遍历本地 .amr
            val files = WeChatVoices.filterAmrFiles(arrayOf(File(acc.path!!)))

            files.forEach { file ->
                val hash = WeChatVoices.sliceHash(file.name)

                val item = AudioData(
                    null,
                    hash,
                    hash,
                    file.name,                     //4 文件名
                    file.absolutePath,             //5 绝对路径
                    null,
                    file.lastModified(),           //7 文件修改时间
                    0,
                    acc.name,                      //9 账号名
                    acc.id,                        //10 账号id
                    acc.path,                      //11 账号路径
                    null
                )

                mergeAudioMetadata(item, dbRecords)
                toInsert.add(item)
            }

            files.clear()
        }

        val map: MutableMap<String, String> = HashMap<String, String>()
        map["count"] = "${toInsert.size}"
        UMPostUtils.onEventMap(Utils.getApp(), "acc_import_succeed", map)

        audioRepository.insert(*toInsert.toTypedArray())
        toInsert.clear()
        withContext(Dispatchers.Main) {
            Logger.log("loadding2")
            loadingState.set(false)
        }
    }

    /** 查询 & 更新 & synth & 删除 */

    fun queryAudioList(startTime: Long = 0L, endTime: Long = 0L): List<AudioData>? {
        // Parameters are shadowed by locals so the fallbacks below can replace them.
        var startTime = startTime
        var endTime = endTime
        if (startTime == 0L && endTime == 0L) {
            startTime = this.startTime
            endTime = this.endTime
        }
        // For example, if currentSeconds returns 200,000, endTime becomes 200,000,000 and
        // startTime becomes 113,600,000, which is one day earlier. A window with only one side at
        // 0 is used as given.
        if (startTime == 0L && endTime == 0L) {
            // Whole seconds drop the sub-second part of the current time.
            endTime = TimeUtil.currentSeconds() * DateUtils.SECOND_IN_MILLIS
            startTime = endTime - DateUtils.DAY_IN_MILLIS
        }
        this.startTime = startTime
        this.endTime = endTime
        Log.e(
            "audio_dao", "accountId：${accountId}" + ",query startTime:${
                TimeUtil.formatTime(
                    this.startTime
                )
            }" +
                    ",endTime:${TimeUtil.formatTime(this.endTime)},orderBy:${orderBy.get()!!}"
        )
        // The query runs on the caller's thread. orderBy must be non-null here, or the !! throws.
        return audioRepository.query(accountId, this.startTime, this.endTime, orderBy.get()!!)
    }

    fun querySinglePersonList(userName: String, startTime: Long = 0L, endTime: Long = 0L) {
        var startTime = startTime
        var endTime = endTime
        if (startTime == 0L && endTime == 0L) {
            startTime = this.startTime
            endTime = this.endTime
        }
        // The default window spans five years back from now. Calendar handles month lengths and
        // leap days when it subtracts the years.
        if (startTime == 0L && endTime == 0L) {
            endTime = TimeUtil.currentSeconds() * DateUtils.SECOND_IN_MILLIS
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = endTime
            calendar.add(Calendar.YEAR, -5)
            startTime = calendar.timeInMillis
        }
        // Storing the window here also makes it the default for a later queryAudioList call with
        // no arguments.
        this.startTime = startTime
        this.endTime = endTime
        // The search result is posted to audioList rather than returned. It uses userOrderBy, not
        // orderBy, and that field must be non-null.
        viewModelScope.launch {
            audioList.postValue(
                audioRepository.search(userName, startTime, endTime, userOrderBy.get()!!)
            )
        }
    }

    fun updateRemark(audioData: AudioData?, remark: String?) {
        audioRepository.updateRemark(audioData, remark)
    }

    fun updateAudio(audioData: AudioData?) {
        audioRepository.update(audioData)
    }

    /**
     * Runs on the IO dispatcher, so callers return at once and get the outcome only through func.
     */
    fun mergeAudioList(context: Context, list: ArrayList<AudioData>, func: (String?, Long) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val paths = arrayListOf<String>()
            var total = 0L
            // Only items with a non-null filePath are merged. The total is the sum of their
            // durations.
            for (audio in list) {
                audio.filePath?.let { filePath ->
                    paths.add(filePath)
                    total += AudioStorage.getSilkDuration(filePath)
                }
            }

            // The files are joined in the order of the selected list, skipping items without a
            // path.
            val silkPath = AudioStorage.mergeToAmr(context, paths)
            // The PCM file has a fixed name, so each merge writes over the previous intermediate
            // file. The mp3 name carries the current millisecond time, so outputs do not collide.
            val pcmPath = "${AudioStorage.getPcmDir(context)}${File.separator}audio_mix_temp.pcm"
            val mp3Path =
                "${AudioStorage.getMp3Dir(context)}${File.separator}mix_${System.currentTimeMillis()}.mp3"
            val result = WcvCodec.decode(silkPath, pcmPath, mp3Path)

            /* 主线程回调 */
            withContext(Dispatchers.Main) {
                // The callback runs on the main thread on every result; the path is null unless
                // decode returns 0.
                func(if (result == 0) mp3Path else null, total)
            }
        }
    }


    /**
     * runBlocking holds the calling thread until all rows and files have been handled, so callers
     * can reload right after it returns.
     */
    fun deleteAudioList(list: ArrayList<AudioData>) {
        runBlocking {
            // Database rows are removed before the files, and before the callers reload.
            audioRepository.deleteBatch(*list.toTypedArray())

            list.forEach {
                // On Android 11 and above filePath is parsed as a Uri. On other versions it is treated as a
                // file path.
                if (Utils.isAndroid11OrAbove()) {
                    // fromSingleUri may return null, and then nothing is deleted for that item.
                    // The results of delete are ignored in both branches.
                    DocumentFile.fromSingleUri(Utils.getApp(), Uri.parse(it.filePath))?.delete()
                } else {
                    File(it.filePath).delete()
                }
            }
        }
    }
}
