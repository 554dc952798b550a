/*
 * Handles the completion of one JSON file in a batch and, on the last file, assembles and parses
 * the whole batch. Each call may save the server version once, stores the file's JSON body without
 * its outer braces under its file name, and then decrements the counter. Callbacks built with the
 * same flag, map and counter share that progress. Whichever call brings the counter to zero merges
 * the stored bodies, parses them through the manager, inserts the remaining JSON files and
 * unregisters the callback.
 */
package net.sytador.qlibrary.contents

import logging.Logger
import net.sytador.common.data.models.contents.Contents
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal class ContentsFileUpdateCallback(
    private val versionUpdated: AtomicBoolean,
    private val manager: ContentsManager2,
    private val contentsName: String,
    private val jsonStrings: ConcurrentHashMap<String, String>,
    private val fileName: String,
    private val fileCnt: AtomicInteger,
    private val jsonFiles: List<String>,
    private val serverVersion: String,
    private val gender: String,
    private val listener: OnContentsManagerListener,
    private val classType: Class<*>,
    private val allJsonFile: MutableSet<String>
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, raw: String) {
        // compareAndSet lets only one successful file save the server version, however many
        // succeed. If that save throws, the flag is cleared so a later successful file saves it.
        if (success && versionUpdated.compareAndSet(false, true)) {
            val contents = manager.contentsRepository.getContents(contentsName)
            contents?.let {
                runCatching {
                    // A server version of "0" leaves the stored Contents untouched instead of
                    // overwriting it.
                    if (serverVersion != "0") {
                        manager.contentsRepository.saveContents(
                            Contents(it.contentsName, serverVersion, it.url, it.zipfileName)
                        )
                    } else {
                        manager.logWithCustomKey6(it.contentsName, "server version is 0, keep local version ${it.version}")
                    }
                }.onFailure { e ->
                    versionUpdated.set(false)
                    Logger.log("saveContents failed for ${it.contentsName}: $e")
                }
            }
        }

        val json = manager.cleanJsonNoise(raw)
        if (success && json.isNotEmpty()) {
            if (json.startsWith("{") && json.endsWith("}")) {
                // The outer braces are dropped so that bodies can later be joined with commas, so
                // {"a":1} is stored as "a":1.
                jsonStrings[fileName] = json.substring(1, json.length - 1)
            } else Logger.log("괄호 형이 아닌 파일 형식 $fileName")
        }

        // This runs on failure too, so a failed file still counts. With three files, the third
        // call to finish reaches zero and does the merge.
        if (fileCnt.decrementAndGet() == 0) {
            // Merge the non-empty bodies of the files, in file order, into one object
            val full = jsonFiles
                .mapNotNull { file -> jsonStrings[file]?.trim() }
                .filter { it.isNotEmpty() }
                .joinToString(
                    prefix = "{",
                    postfix = "}",
                    separator = ","
                )
            // The file names are joined by commas, for example a.json,b.json.
            val filename = jsonFiles.joinToString(",")
            val rootPath = manager.getContentsPath(manager.getLocalContentsDirName(contentsName))
            val loadData = ContentsLoadData(
                rawString = full,
                contentsFileName = filename,
                contentsPath = rootPath,
                contentsName = contentsName,
                contentsVersion = serverVersion,
                gender = gender
            )
            manager.parsingContentsDB(loadData, listener, classType)

            val rawString = jsonFiles.toSet()
            ContentsManager2.insertRemainingJsons(allJsonFile, manager, contentsName, rawString, gender)
            manager.unRegisterCallbackObj(contentsName)
        }
    }
}
