/*
 * A header row built from CheckTextBinding and attached to itself on construction, with its title
 * set once during inflation. Callers wire the checkbox, title and description texts to callbacks
 * and update the selected count shown in the description.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.CheckTextBinding
import net.sytador.common.R

class RecentHeaderView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    lateinit var binding: CheckTextBinding

    init {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context) {
        binding = CheckTextBinding.inflate( context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this, true)

        applyCommonAction()
    }

    fun applyCommonAction() {
        // Sets the binding's title to the fixed text common_action.
        binding.setTitle("common_action")
    }

    fun setDeleteAllClickListener(onClick: (Boolean) -> Unit) {
        // The callback receives the checkbox state after the click has toggled it.
        binding.checkBox.setOnClickListener {
            onClick.invoke(binding.checkBox.isChecked)
        }
    }

    fun setDeselectAllClickListener(onClick: (Boolean) -> Unit) {
        binding.titleText.setOnClickListener {
            // The title callback always receives false.
            onClick.invoke(false)
        }
        binding.executePendingBindings()
    }

    fun setSelectedDelete(selectedItems: Int) {
        // The count fills the delete_selected string's argument; for example, 3 selected items
        // show 3.
        binding.descText.text = context.getString(R.string.delete_selected, selectedItems)
        binding.executePendingBindings()
    }

    fun setDeleteSelectedClickListener(onClick: () -> Unit) {
        binding.descText.setOnClickListener {
            onClick.invoke()
        }
    }
}
