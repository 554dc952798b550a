package net.sytador.qlibrary.contents

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.contents.CachedContentsSource
import app.contents.ContentsManager
import app.di.SchedulerHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import net.sytador.common.data.models.contents.Contents
import net.sytador.common.data.models.contents.ContentsData
import net.sytador.common.data.models.contents.ContentsInitInfoList
import net.sytador.common.data.models.contents.mapToContents
import net.sytador.common.data.remote.service.ContentsService
import net.sytador.qlibrary.contents.data.database.ContentsDataDatabase
import net.sytador.qlibrary.contents.data.database.ContentsDatabase
import net.sytador.qlibrary.contents.data.model.DeveloperContentsInfo
import net.sytador.qlibrary.utils.CompressionUtil
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Serves the app's contents: JSON files shipped as zips, one folder per contents name under the
 * contents root. A contents is installed from the app's assets on first start
 * (initDefaultContents), its files are copied into the contents database, and each request
 * (getContents) reads its file from the database, parses it into the requested class and hands it
 * to the listener on the main thread. When the server lists a newer version of a contents, its
 * zip is downloaded and unpacked first and the waiting listeners are answered afterwards.
 */
class ContentsManager2(
    val schedulerProvider: SchedulerHolder,
    private val contentsNetworkService: ContentsService,
    private val gson: Gson,
    private val applicationContext: Context
) {
    enum class ContentsManagerResultType {
        SUCCESS,
        UPDATED,
        FAIL
    }

    val contentsRepository: ContentsManager by lazy {
        ContentsManager.getOrCreate(
            CachedContentsSource.getOrCreate(
                ContentsDatabase.getInstance(applicationContext).contentsDao(),
                ContentsDataDatabase.getInstance(applicationContext).contentsDataDao()
            )
        )
    }

    val compositeDisposable = CompositeDisposable()

    init {
        current = this
    }

    private var configuration: ContentsManagerConfiguration? = null
    private var userAgent: String = ""
    private var enableServerVersionRequest = true
    private val cacheHelper = ContentsCacheHelper()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Requests waiting for the download of their contents, by contents name. */
    private val waitingCallbacks = ConcurrentHashMap<String, MutableList<ContentsUpdatedCallback>>()

    private val preferences: ContentsPreferenceManager
        get() = ContentsPreferenceManager.getInstance(applicationContext)

    fun init(config: ContentsManagerConfiguration, userAgent: String?) {
        configuration = config
        this.userAgent = userAgent.orEmpty()
    }

    fun setEnableServerVersionRequest(enable: Boolean) {
        enableServerVersionRequest = enable
    }

    /**
     * Installs the contents bundled in the assets folder named by the configuration, once per
     * install: each listed zip is unpacked into its folder and its files go into the database.
     * The callback gets true when the bundled contents are (or already were) installed.
     */
    fun initDefaultContents(context: Context, callback: (Boolean) -> Unit) {
        val job = Single.fromCallable { installDefaultContents(context) }
            .subscribeOn(schedulerProvider.getIoScheduler())
            .observeOn(schedulerProvider.getMainScheduler())
            .subscribe({ installed -> callback(installed) }, { throwable ->
                FirebaseCrashlytics.getInstance().recordException(Exception("initDefaultContents was failed. ${throwable.message}"))
                callback(false)
            })
        compositeDisposable.add(job)
    }

    private fun installDefaultContents(context: Context): Boolean {
        if (preferences.getBoolean(ContentsPreferenceManager.BOOL_INSTALLED_CONTENTS_TO_DB, false)) return true
        val config = configuration ?: return false
        val assetDir = config.contentsDefaultDirectory
        if (assetDir.isNullOrEmpty()) return false
        val infoJson = context.assets.open("$assetDir/${config.contentsVersionFileName}").bufferedReader().use { it.readText() }
        val infoList = gson.fromJson(infoJson, ContentsInitInfoList::class.java) ?: return false
        for (info in infoList) {
            val contents = info.mapToContents()
            val dir = File(getContentsPath(contents.contentsName))
            ContentsUtils.createNewContentsDir(dir)
            val zip = File(dir, contents.zipfileName)
            context.assets.open("$assetDir/${contents.zipfileName}").use { input -> zip.outputStream().use { input.copyTo(it) } }
            CompressionUtil().unzip(zip, dir)
            contentsRepository.saveContents(contents)
            preferences.setLocalContentsDirName(contents.contentsName, contents.contentsName)
            preferences.setLocalContentsVersion(contents.contentsName, contents.version)
            insertContentsDataToDBFromAllFiles(contents.contentsName, dir)
        }
        preferences.putString(ContentsPreferenceManager.STRING_INSTALLED_CONTENTS_INFO_JSON, infoJson)
        preferences.putBoolean(ContentsPreferenceManager.BOOL_INSTALLED_CONTENTS_TO_DB, true)
        return true
    }

    /** Copies every JSON file of a contents folder into the database, one row per file. */
    private fun insertContentsDataToDBFromAllFiles(contentsName: String, dir: File) {
        val jsonFiles = dir.listFiles()?.filter(JsonFileFilter()).orEmpty()
        for (file in jsonFiles) {
            insertLocalFileContentsToDB(contentsName, file, ContentsManager2InsertContentsDataToDBFromAllFiles1_1_1)
        }
    }

    /** Reads one file into the database; the callback gets (true, the file's text) or (false, the error). */
    fun insertLocalFileContentsToDB(contentsName: String, file: File, callback: (Boolean, String) -> Unit) {
        val rawString = ContentsUtils.readContentsFile(applicationContext, file.absolutePath)
        try {
            contentsRepository.saveContentsData(ContentsData(contentsName, file.name, rawString, currentTime())).blockingAwait()
            ContentsManager2InsertLocalFileContentsToDB2(callback, rawString).invoke()
        } catch (e: Exception) {
            ContentsManager2InsertLocalFileContentsToDB1(callback).invoke(e)
        }
    }

    @JvmOverloads
    fun sendMessageToMessageQForGetContents(
        loadType: ContentsLoadType,
        contentsName: String,
        contentsDataFileName: String,
        gender: String,
        classType: Class<*>,
        listener: OnContentsManagerListener,
        isApplication: Boolean = false
    ): Boolean {
        if (contentsName.isEmpty() || contentsDataFileName.isEmpty()) return false
        Log.d(TAG, "$loadType request for $contentsName")
        processGetContents(RequestedContentsParam(contentsName, contentsDataFileName, gender, classType, listener, isApplication))
        return true
    }

    fun <T> getContents(
        contentsName: String,
        contentsDataFileName: String,
        gender: String?,
        classType: Class<T>,
        listener: OnContentsManagerListener,
        isApplication: Boolean = false
    ) {
        processGetContents(RequestedContentsParam(contentsName, contentsDataFileName, gender ?: ContentsManagerConfiguration.CONTNETS_GENDER_DEFALT, classType, listener, isApplication))
    }

    private fun processGetContents(param: RequestedContentsParam<*>) {
        requestServerVersionIfDue()
        val fileName = ContentsUtils.getContentsFileNameWithGender(param.contentsDataFileName, param.gender)
        val localVersion = preferences.getLocalContentsVersion(param.contentsName)
        val serverVersion = getServerVersion(param.contentsName)
        val contents = contentsRepository.getContents(param.contentsName)
        if (isNewer(serverVersion, localVersion) && contents != null && contents.url.isNotEmpty()) {
            registerCallback(param, fileName, localVersion)
            if (waitingCallbacks[param.contentsName]?.size == 1) {
                requestDownloadContentsFile(contents, serverVersion)
            }
            return
        }
        loadContents(param.contentsName, fileName, param.gender, param.classType, param.onContentsManagerListener)
    }

    private fun registerCallback(param: RequestedContentsParam<*>, fileName: String, currentVersion: String) {
        val callback = ContentsUpdatedCallback().apply {
            contentsName = param.contentsName
            contentsDataFileName = fileName
            gender = param.gender
            classType = param.classType
            listener = param.onContentsManagerListener
            setCurrentVersion(currentVersion)
            reusultType = ContentsManagerResultType.UPDATED
        }
        waitingCallbacks.getOrPut(param.contentsName) { CopyOnWriteArrayList() }.add(callback)
    }

    /**
     * Answers a request from the database; a file not there yet is read from the contents folder
     * (its numbered parts, name_N.ext, are merged into one object) and stored.
     */
    private fun loadContents(contentsName: String, fileName: String, gender: String, classType: Class<*>, listener: OnContentsManagerListener) {
        val path = getContentsPath(getLocalContentsDirName(contentsName))
        val version = preferences.getLocalContentsVersion(contentsName)
        val stored = contentsRepository.getContentsData(contentsName, fileName)
        if (stored != null && stored.data.isNotEmpty()) {
            val loadData = ContentsLoadData(
                rawString = stored.data, contentsFileName = fileName, contentsPath = path,
                contentsDir = getLocalContentsDirName(contentsName), contentsName = contentsName,
                contentsVersion = version, isLastVersionContents = !isNewer(getServerVersion(contentsName), version),
                gender = gender
            )
            parsingContentsDB(loadData, listener, classType)
            return
        }
        val allJsonFiles = File(path).listFiles()?.filter(JsonFileFilter())?.map(FileNameExtractor()).orEmpty().sorted()
        // The file itself when the folder has it; otherwise the numbered parts it was split into
        // ("Contents_1.json", "Contents_2.json" for "Contents.json").
        // A comma-joined name ("Contents.json,Contents_SportLightBrand.json") asks for those files
        // merged, as ContentsFileUpdateCallback joins them.
        val baseName = fileName.substringBeforeLast('.')
        val partName = Regex(Regex.escape(baseName) + "_\\d+\\.[^.]+")
        val jsonFiles = if (fileName.contains(',')) fileName.split(',').map { it.trim() }.filter { it in allJsonFiles }
            else if (fileName in allJsonFiles) listOf(fileName) else allJsonFiles.filter { partName.matches(it) }
        if (jsonFiles.isEmpty()) {
            deliver(listener, ContentsLoadData(contentsFileName = fileName, contentsPath = path, contentsName = contentsName, contentsVersion = version, gender = gender), null)
            return
        }
        val fileCnt = AtomicInteger(jsonFiles.size)
        val jsonStrings = ConcurrentHashMap<String, String>()
        val versionUpdated = AtomicBoolean(false)
        for (jsonFile in jsonFiles) {
            insertLocalFileContentsToDB(
                contentsName, File(path, jsonFile),
                ContentsFileUpdateCallback(versionUpdated, this, contentsName, jsonStrings, jsonFile, fileCnt, jsonFiles, getServerVersion(contentsName), gender, listener, classType, allJsonFiles.toMutableSet())
            )
        }
    }

    /** Parses the loaded text into the requested class (cached by file) and answers the listener. */
    fun parsingContentsDB(loadData: ContentsLoadData, listener: OnContentsManagerListener, classType: Class<*>) {
        val cacheKey = "${loadData.contentsName}/${loadData.contentsFileName}/${loadData.contentsVersion}"
        var parsed = cacheHelper.getContentsCache(cacheKey)
        if (parsed == null && loadData.rawString.isNotEmpty()) {
            parsed = try {
                gson.fromJson(cleanJsonNoise(loadData.rawString), classType)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(Exception("parsing ${loadData.contentsName} was failed. ${e.message}"))
                null
            }
            if (parsed != null) cacheHelper.setContentsCache(cacheKey, parsed, loadData.contentsName)
        }
        deliver(listener, loadData, parsed)
    }

    private fun deliver(listener: OnContentsManagerListener, loadData: ContentsLoadData, data: Any?) {
        val call = Runnable { listener.onContentsLoaded(loadData.copy(listenerCallCount = loadData.listenerCallCount + 1), data) }
        if (Looper.myLooper() == Looper.getMainLooper()) call.run() else mainHandler.post(call)
    }

    /** Answers the requests that waited for a contents' download, from the new files. */
    fun fireCallback(contentsName: String, contentsDataFileName: String) {
        cacheHelper.expireCache(contentsName)
        val callbacks = waitingCallbacks[contentsName] ?: return
        for (callback in callbacks) {
            val listener = callback.listener ?: continue
            loadContents(contentsName, callback.contentsDataFileName ?: contentsDataFileName, callback.gender ?: "", callback.classType ?: Any::class.java, listener)
        }
    }

    fun unRegisterCallbackObj(contentsName: String) {
        waitingCallbacks.remove(contentsName)
    }

    private fun requestDownloadContentsFile(contents: Contents, serverVersion: String) {
        val dirName = contents.contentsName
        val dirPath = getContentsPath(dirName)
        val zipPath = File(dirPath, contents.zipfileName).absolutePath
        val job = Single.fromCallable { callDownloadContents(contents.contentsName, serverVersion, contents.url, dirPath, zipPath) }
            .subscribeOn(schedulerProvider.getIoScheduler())
            .observeOn(schedulerProvider.getMainScheduler())
            .subscribe({ downloaded ->
                if (!downloaded) fireCallback(contents.contentsName, contents.zipfileName)
                unRegisterCallbackObj(contents.contentsName)
            }, { throwable ->
                logWithCustomKey6(contents.contentsName, "download was failed. ${throwable.message}")
                fireCallback(contents.contentsName, contents.zipfileName)
                unRegisterCallbackObj(contents.contentsName)
            })
        compositeDisposable.add(job)
    }

    /**
     * Downloads a contents zip into its folder, unpacks it, stores its files and the new version.
     * Returns false when the download or unpacking fails; the old files then stay in use.
     */
    fun callDownloadContents(contentsName: String, updateVersion: String?, contentsServerAddress: String, contentDirPath: String, zipFilePath: String): Boolean {
        val dir = File(contentDirPath)
        ContentsUtils.createNewContentsDir(dir)
        val connection = URL(contentsServerAddress).openConnection() as HttpURLConnection
        try {
            if (userAgent.isNotEmpty()) connection.setRequestProperty("User-Agent", userAgent)
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                logWithCustomKey6(contentsName, "download answered ${connection.responseCode}")
                return false
            }
            connection.inputStream.use { input -> File(zipFilePath).outputStream().use { input.copyTo(it) } }
        } finally {
            connection.disconnect()
        }
        ContentsUtils.deleteContentsDirNotIncludeZip(contentDirPath)
        CompressionUtil().unzip(File(zipFilePath), dir)
        insertContentsDataToDBFromAllFiles(contentsName, dir)
        val version = updateVersion ?: getServerVersion(contentsName)
        preferences.setLocalContentsDirName(contentsName, dir.name)
        preferences.setLocalContentsVersion(contentsName, version)
        contentsRepository.getContents(contentsName)?.let {
            contentsRepository.saveContents(Contents(it.contentsName, version, it.url, it.zipfileName))
        }
        mainHandler.post {
            fireCallback(contentsName, File(zipFilePath).name)
            unRegisterCallbackObj(contentsName)
        }
        return true
    }

    /** Asks the server for the current version of every contents, at most once per sync period. */
    private fun requestServerVersionIfDue() {
        val config = configuration ?: return
        val method = config.contentsVersionMethodName
        if (!enableServerVersionRequest || method.isNullOrEmpty()) return
        if (!ContentsUtils.checkSyncTime(preferences.serverVersionSyncTime, config.contentsVersionSyncTime)) return
        preferences.setServerVersionSyncTime(System.currentTimeMillis())
        val job = contentsNetworkService.getContentsVersion2(method, mapOf("User-Agent" to userAgent), mapOf())
            .subscribeOn(schedulerProvider.getIoScheduler())
            .subscribe({ json ->
                val versions = gson.fromJson(json, ContentsServerVersionList::class.java)?.data.orEmpty()
                for (item in versions) {
                    if (!item.contentsName.isNullOrEmpty() && !item.version.isNullOrEmpty()) {
                        preferences.setServerContentsVersion(item.contentsName, item.version)
                    }
                }
            }, { throwable -> logWithCustomKey6("ContentsVersion", "server version request was failed. ${throwable.message}") })
        compositeDisposable.add(job)
    }

    fun getServerVersion(contentsName: String): String = preferences.getServerContentsVersion(contentsName)

    fun getLocalContentsDirName(contentsName: String): String = preferences.getLocalContentsDirName(contentsName)

    /** The folder of a contents under the contents root. */
    fun getContentsPath(contentsDirName: String): String {
        val config = configuration
        val root = if (config != null) ContentsUtils.getLocalFileRootFile(config)
        else applicationContext.getExternalFilesDir(ContentsManagerConfiguration.CONTENTS_DEFAULT_DIRECTORY) ?: applicationContext.filesDir
        return File(root, contentsDirName).absolutePath
    }

    /** Drops a byte-order mark and surrounding whitespace, which Gson and the merge can't take. */
    fun cleanJsonNoise(raw: String): String = raw.trim().removePrefix("\uFEFF").trim()

    fun logWithCustomKey6(contentsName: String, message: String) {
        FirebaseCrashlytics.getInstance().setCustomKey("contents_name", contentsName)
        FirebaseCrashlytics.getInstance().log(message)
        Log.w(TAG, "$contentsName: $message")
    }

    /** The developer screen's list: each contents with its local and server version. */
    fun getContentsVersionInfo(block: (List<DeveloperContentsInfo>) -> Unit) {
        val job = contentsRepository.getAllContents()
            .subscribeOn(schedulerProvider.getIoScheduler())
            .observeOn(schedulerProvider.getMainScheduler())
            .subscribe(ContentsManager2GetContentsVersionInfo2(block, this), ContentsManager2GetContentsVersionInfo1(block))
        compositeDisposable.add(job)
    }

    /** The developer screen's raw view of one file, from the database or from the folder. */
    fun getContentsTest(contentsName: String, contentsDataFileName: String, isFromDatabase: Boolean, listener: OnContentsManagerTestListener) {
        val raw = if (isFromDatabase) {
            contentsRepository.getContentsData(contentsName, contentsDataFileName)?.data.orEmpty()
        } else {
            ContentsUtils.readContentsFile(applicationContext, File(getContentsPath(getLocalContentsDirName(contentsName)), contentsDataFileName).absolutePath)
        }
        listener.onContentsLoaded(raw)
    }

    /** Forgets the local versions, so every contents is fetched again on its next request. */
    fun clearContentsVersion() {
        preferences.clearLocalContentsVersion()
        cacheHelper.clearCache()
        compositeDisposable.add(contentsRepository.clearContents().subscribeOn(schedulerProvider.getIoScheduler()).subscribe(ContentsManager2ClearContentsNSyncTime2, ContentsManager2ClearContentsVersion1))
    }

    /** Removes every stored contents and its files; the bundled ones are installed again. */
    fun clearAllContents() {
        cacheHelper.clearCache()
        preferences.clearLocalContentsVersion()
        preferences.clearLocalContentDir()
        preferences.setServerVersionSyncTime(0)
        preferences.putBoolean(ContentsPreferenceManager.BOOL_INSTALLED_CONTENTS_TO_DB, false)
        configuration?.let { ContentsUtils.deleteAll(ContentsUtils.getLocalFileRootFile(it).absolutePath) }
        compositeDisposable.add(contentsRepository.clearAll().subscribeOn(schedulerProvider.getIoScheduler()).subscribe(ContentsManager2ClearContentsNSyncTime2, ContentsManager2ClearContentsVersion1))
    }

    private fun isNewer(serverVersion: String, localVersion: String): Boolean {
        val server = serverVersion.toLongOrNull() ?: return false
        val local = localVersion.toLongOrNull() ?: return server > 0
        return server > local
    }

    private fun currentTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis())

    companion object {
        private const val TAG = "ContentsManager2"

        /**
         * The manager built last (the application's; one per process), for classes that are not
         * injected, such as the move home's per-screen contents reader.
         */
        @Volatile
        @JvmStatic
        var current: ContentsManager2? = null
            private set

        /** Stores the files of a contents folder that a merged request did not read itself. */
        @JvmStatic
        fun insertRemainingJsons(allJsonFile: MutableSet<String>, manager: ContentsManager2, contentsName: String, rawString: Set<String>, gender: String) {
            val dir = File(manager.getContentsPath(manager.getLocalContentsDirName(contentsName)))
            for (name in allJsonFile - rawString) {
                manager.insertLocalFileContentsToDB(contentsName, File(dir, name), NoOpCallback)
            }
            Log.d(TAG, "$contentsName ($gender): ${allJsonFile.size - rawString.size} more files stored")
        }
    }
}
