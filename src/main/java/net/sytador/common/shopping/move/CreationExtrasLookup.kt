package net.sytador.common.shopping.move

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Uses the extras from [function] when it yields any, otherwise the activity's default creation extras.
 */
class CreationExtrasLookup(
    private val function: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    /**
     * The defaults apply only when no function was given; a supplied function's result is always
     * used.
     */
    override fun invoke(): CreationExtras = function?.invoke() ?: activity.defaultViewModelCreationExtras
}
