/*
 * Handles a context action by asking CommWebManager for GA4 common data on the main dispatcher,
 * then passing the original data, the returned string and the context to onResult.
 */
package app.analytics2

import android.content.Context
import android.webkit.ValueCallback
import app.util2.DispatcherProvider
import kotlinx.coroutines.withContext
import loader.ContextActionHandler
import logging.Logger
import net.sytador.common.newweb.CommWebManager

/**
 * Requests the GA4 common data from the web layer and passes it to the given callback.
 */
class JsEvaluator(private val dispatcherProvider: DispatcherProvider) : ContextActionHandler {

    override suspend fun handle(data: Any?,
                                onResult: (Any?, String?, Context) -> Unit,
                                context: Context) {
        withContext(dispatcherProvider.mainDispatcher) {
            try {
                CommWebManager.getGa4CommonData(ValueCallback<String> { value: String ->
                    onResult.invoke(data, value, context);
                })
            } catch (e: Throwable) {
                // A failure is only logged, and handle still returns normally to its caller.
                Logger.d(e)
            }
        }
    }
}
