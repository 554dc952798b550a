/*
 * Binds a TransactionHistory into a GuidelineBinding and sends TransactionHistoryEvents to the
 * listener. A tap on the divider sends the whole history, while a tap on one of the four slots
 * sends a single stage field. Instances come only from Factory.create.
 */
package app.memberinfo

import androidx.recyclerview.widget.RecyclerView
import app.databinding.GuidelineBinding
import app.main.menu.TransactionHistory

class TransactionHistoryViewHolder private constructor(private val binding: GuidelineBinding,
                               private val clickListener: MyMainBindingsF)
    : RecyclerView.ViewHolder(binding.root) {

    fun bindData(newData: Any?) {
        // Other data leaves the earlier history and listeners attached to this recycled holder.
        if (newData is TransactionHistory) {
            binding.setSelection(newData)

            binding.dividerD.setOnClickListener {
                clickListener.onEvent(TransactionHistoryEvent(item = newData))
            }

            // From slotA to slotStart, the slots map in order to pending, preparing, shipping and
            // complete.
            binding.slotA.root.setOnClickListener {
                clickListener.onEvent(TransactionHistoryEvent(item = newData.pending))
            }
            binding.slotB.root.setOnClickListener {
                clickListener.onEvent(TransactionHistoryEvent(item = newData.preparing))
            }
            binding.slotC.root.setOnClickListener {
                clickListener.onEvent(TransactionHistoryEvent(item = newData.shipping))
            }
            binding.slotStart.root.setOnClickListener {
                clickListener.onEvent(TransactionHistoryEvent(item = newData.complete))
            }
        }
    }

    companion object Factory {
        fun create(itemMyMainTransactionHistory: GuidelineBinding,
                   clickListener: MyMainBindingsF): TransactionHistoryViewHolder {

            return TransactionHistoryViewHolder(itemMyMainTransactionHistory, clickListener)
        }
    }
}
