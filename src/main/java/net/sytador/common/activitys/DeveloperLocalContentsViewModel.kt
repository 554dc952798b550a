/*
 * Builds the developer content list from a preference holding a JSON map of directory name to
 * directory path. Each entry adds a header, followed by one item for each .json file in that
 * directory. The result goes to the headers LiveData, and selectItem publishes the row the user
 * picked for the activity to observe.
 */
package net.sytador.common.activitys

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import net.sytador.qlibrary.contents.ContentsPreferenceManager
import net.sytador.qlibrary.contents.data.model.DeveloperContentsHeaderData
import net.sytador.qlibrary.contents.data.model.DeveloperContentsLocalData

class DeveloperLocalContentsViewModel(application: Application) : AndroidViewModel(application) {
    private val _headers = MutableLiveData<List<Any>>()
    fun getHeaders() : LiveData<List<Any>> = _headers

    private val _selectedItem = MutableLiveData<Any>()
    fun getSelectedItem() : LiveData<Any> = _selectedItem

    fun loadLocalContents() {
        val preferences = ContentsPreferenceManager.getInstance(getApplication())
        val sourceDirectoriesJson = preferences.getString("string_contents_file_names", "")
        // An empty stored string posts nothing, so observers keep any earlier list.
        if (sourceDirectoriesJson.isNotEmpty())
        {
            val type = object : TypeToken<Map<String, String>>() {}.type
            try
            {
                val headerList = mutableListOf<Any>()

                val fileNames: Map<String, String> = Gson().fromJson(sourceDirectoriesJson, type)
                for (directoryName in fileNames.keys)
                {
                    val header = DeveloperContentsHeaderData(directoryName)
                    headerList.add(header)
                    val directoryPath = fileNames[directoryName]
                    if (directoryPath != null) {
                        // Example: a directory holding a.json and b.txt yields one item, for
                        // a.json. File.list() returns null for a missing or unreadable path, which
                        // leaves an empty section under the header.
                        val contentsList = File(directoryPath).list()?.filter { it.endsWith(".json") }?.map { DeveloperContentsLocalData(directoryName, it) } ?: emptyList()
                        headerList.addAll(contentsList)
                    }
                }
                // Set through value, so loadLocalContents must be called on the main thread.
                _headers.value = headerList
            } catch (ex: Exception) {
                // Unreadable stored data leaves the list unchanged.
            }
        }
    }

    fun selectItem(item: Any) {
        _selectedItem.value = item
    }
}
