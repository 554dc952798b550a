package loader

import android.content.Context

/**
 * A suspend call that hands the data, the JSON it produced and the context on to function3.
 */
interface ContextActionHandler {
    suspend fun handle(obj: Any?, function3: (Any?, String?, Context) -> Unit, context: Context)
}
