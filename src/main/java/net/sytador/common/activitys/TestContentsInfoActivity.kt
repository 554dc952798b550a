/*
 * A debug screen that reads a contents name, a file name and a database flag from intent extras.
 * It requests that JSON through ContentsManager2.getContentsTest and shows it re-serialized in
 * titleText, and tapping subtitleText copies the shown JSON to the clipboard.
 */
package net.sytador.common.activitys

import net.sytador.common.R

import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ConstraintRecyclerBinding2 as TitleCountBinding
import javax.inject.Inject
import net.sytador.qlibrary.contents.ContentsManager2
import net.sytador.qlibrary.contents.OnContentsManagerTestListener
import app.util2.AppUtils

/**
 * JSON Contents 정보 조회
 */
@AndroidEntryPoint
class TestContentsInfoActivity : Hilt_TestContentsInfoActivity() {

    @Inject
    lateinit var contentsManager2: ContentsManager2

    private lateinit var binding: TitleCountBinding
    /**
     * HTML escaping is off, so characters such as < and & appear literally instead of as unicode
     * escapes; no pretty printing is set, so the output is compact.
     */
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.title_count)

        val intent = intent
        val contentsName = intent?.getStringExtra("contents_name") ?: ""
        val fileName = intent?.getStringExtra("contents_file_name") ?: ""
        // Missing extras become empty strings or false, and an empty name skips loading entirely.
        val isFromDatabase = intent?.getBooleanExtra("isFromDatabase", false) ?: false

        binding.countText.text = contentsName

        // Copies whatever titleText shows at tap time, which stays empty until the contents load.
        binding.subtitleText.setOnClickListener { AppUtils.copyToClipboard(this, binding.titleText.text.toString()) }

        loadContents(contentsName, fileName, isFromDatabase)
    }

    private fun loadContents(contentsName: String, fileName: String, isFromDatabase: Boolean) {
        if (contentsName.isNotEmpty() && fileName.isNotEmpty()) {
            contentsManager2.getContentsTest(contentsName, fileName, isFromDatabase, listener = object : OnContentsManagerTestListener {
                override fun onContentsLoaded(json: String) {
                    // 불러온 JSON을 다시 직렬화해서 표시
                    var jsonStr = ""
                    // A parse error shows the exception in a toast, and titleText is then set to
                    // an empty string, as it is for empty input.
                    try {
                        if (json.isNotEmpty()) {
                            val jsonElem = JsonParser().parse(json)
                            jsonStr = gson.toJson(jsonElem)
                        }
                    } catch (e: Exception) {
                        Toast.makeText(this@TestContentsInfoActivity, e.toString(), Toast.LENGTH_SHORT).show()
                    }

                    binding.titleText.text = jsonStr
                }
            })
        }
    }

    companion object
}
