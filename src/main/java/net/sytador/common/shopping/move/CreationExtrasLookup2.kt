/*
 * Returns the supplied function's extras when a function was given, and the activity's default
 * creation extras when it is null.
 */
package net.sytador.common.shopping.move

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLookup2(
    private val function: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = function?.invoke() ?: activity.defaultViewModelCreationExtras
}
