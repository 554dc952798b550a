/*
 * Hands back the ViewModelStore of the wrapped activity, taken from the activity on every
 * invocation.
 */
package net.sytador.common.shopping.move

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLookup(private val activity: ComponentActivity)
    : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
