/*
 * Binds one developer-contents row. It shows the contents name and its local and server versions.
 * It also lists the .json files in a directory, whose path comes from a JSON name-to-path map
 * stored in ContentsPreferenceManager.
 */
package net.sytador.common.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SevenTextBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import net.sytador.qlibrary.contents.ContentsPreferenceManager
import net.sytador.qlibrary.contents.data.model.DeveloperContentsInfo

class DeveloperContentsViewHolder(
    parent: ViewGroup,
    private val layoutRes: Int
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    private val binding: SevenTextBinding = SevenTextBinding.bind(itemView)

    fun bindContents(item: DeveloperContentsInfo) {
        // The stored map is read and parsed again on every bind, not cached.
        val jsonStr = ContentsPreferenceManager.getInstance(itemView.context).getString("string_contents_file_names", "")
        // With no stored file-name map the file list is cleared; the other fields are always
        // bound.
        if(jsonStr.isNotEmpty()) {
            // The TypeToken keeps the generic Map<String, String> type so that Gson can
            // deserialize into it.
            val type = object : TypeToken<Map<String, String>>(){}.type
            // If the JSON cannot be parsed, or a file call throws, the exception is ignored and
            // the file-list text is not set during this bind.
            try {
                val map = Gson().fromJson<Map<String, String>>(jsonStr, type)
                val path = map[item.contentsName]

                binding.appCompatTextView4.text = StringBuilder().apply {
                    // With no path for this contents name the text is empty. File.list() gives
                    // null for a non-directory, which also yields no names. Each .json name is
                    // followed by ", ", e.g. a.json, b.txt, c.json gives "a.json, c.json, ".
                    path?.let { path ->
                        val jsonFiles = File(path).list()?.filter { it.endsWith(".json") } ?: emptyList()
                        jsonFiles.forEach {fileName ->
                            append(fileName).append(", ")
                        }
                    }

                }.toString()
            } catch (ignore: Exception) {

            }

        } else {
            binding.appCompatTextView4.text = ""
        }
        binding.appCompatTextView3.text = item.contentsName
        binding.appCompatTextView.text = item.localVersion
        binding.appCompatTextView2.text = item.serverVersion
    }
}
