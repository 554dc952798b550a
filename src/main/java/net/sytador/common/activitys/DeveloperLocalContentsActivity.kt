/*
 * Lists local content files in a RecyclerView and opens TestContentsInfoActivity for the one the
 * user picks. onCreate binds the layout, installs a MultiViewTypeAdapter, asks the view model to
 * load, and then subscribes. Emitted header lists replace the adapter's items, and a selected
 * DeveloperContentsLocalData starts the info screen.
 */
package net.sytador.common.activitys

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RecyclerBinding2
import javax.inject.Inject
import net.sytador.common.R
import net.sytador.common.data.preference.DebugPreferences
import net.sytador.common.views.MultiViewTypeAdapter
import net.sytador.qlibrary.contents.ContentsManager2
import net.sytador.qlibrary.contents.data.model.DeveloperContentsHeaderData
import net.sytador.qlibrary.contents.data.model.DeveloperContentsLocalData

@AndroidEntryPoint
class DeveloperLocalContentsActivity : Hilt_DeveloperLocalContentsActivity() {
    @Inject lateinit var contentsManager: ContentsManager2

    private lateinit var binding: RecyclerBinding2
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))
            .get(DeveloperLocalContentsViewModel::class.java)
    }

    private fun setObserve() {
        // With as?, any other adapter type makes this update do nothing.
        viewModel.getHeaders().observe(this) { newHeaders ->
            (binding.recyclerView.adapter as? MultiViewTypeAdapter)?.replaceItems(newHeaders)
        }

        // Selections of any other type, such as header rows, are ignored.
        viewModel.getSelectedItem().observe(this) {
            (it as? DeveloperContentsLocalData)?.let { localData ->
                val intent = Intent(this, TestContentsInfoActivity::class.java)
                intent.putExtra("contents_name", localData.contentsName)
                intent.putExtra("contents_file_name", localData.contentsFileName)
                // The database flag is read from DebugPreferences at click time, not when the
                // screen was created.
                intent.putExtra("isFromDatabase", DebugPreferences.getInstance(applicationContext).isCheckDatabase)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.recycler_binding2)

        // Pairs each item class the view model emits with its row layout; the view model itself
        // goes to the adapter in a one-entry map.
        mapOf(173 to viewModel).let { viewModels ->
            val viewModelLayouts: Map<kotlin.reflect.KClass<out Any>, Int> = mapOf(
                DeveloperContentsHeaderData::class to R.layout.developer_contents_list_item,
                DeveloperContentsLocalData::class to R.layout.developer_contents_list_item_2
            )

            binding.recyclerView.adapter = MultiViewTypeAdapter(viewModelLayouts, viewModels, 94)
        }
        binding.recyclerView.setHasFixedSize(true)

        // Loading runs before the observers attach. LiveData delivers its latest value when
        // observation starts, so the loaded list is still shown.
        viewModel.loadLocalContents()

        setObserve()
    }
}
