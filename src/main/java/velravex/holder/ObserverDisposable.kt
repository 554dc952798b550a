/*
 * Result of a Compose disposable effect that, when the effect is disposed, reports its section as
 * removed to the callback.
 */
package velravex.holder

import androidx.compose.runtime.DisposableEffectResult
import net.sytador.common.main.home.HomeItemCallback
import section.SectionId

internal class ObserverDisposable(
    private val observer: HomeItemCallback,
    private val location: SectionId
) : DisposableEffectResult {
    override fun dispose() {
        observer.onItemRemoved(location)
    }
}
