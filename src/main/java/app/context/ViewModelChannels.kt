/*
 * Signals a view model event as Unit over a rendezvous channel exposed as a flow; each send runs
 * in viewModelScope and suspends until a collector receives it.
 */
package app.context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.receiveAsFlow

object ViewModelChannels {
    fun createChannel(): Channel<Unit> = Channel()

    fun toFlow(item: ReceiveChannel<Unit>) = item.receiveAsFlow()

    fun launchSender(viewModel: ViewModel, channel: Channel<Unit>) {
        viewModel.viewModelScope.launch {
            channel.send(Unit)
        }
    }
}
