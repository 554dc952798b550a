package app.context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import T7.d_2
import T7.g_2
import T7.t_2

object ViewModelChannels {
    fun createChannel(): d_2<Unit> = g_2.b()

    fun toFlow(item: t_2<Unit>) = U7.h.F(item)

    /**
     * This runs in viewModelScope, so the send is cancelled when the ViewModel is cleared.
     */
    fun launchSender(viewModel: ViewModel, channel: d_2<Unit>) {
        R7.h.d(viewModel.viewModelScope) {
            channel.send(Unit)
        }
    }
}
