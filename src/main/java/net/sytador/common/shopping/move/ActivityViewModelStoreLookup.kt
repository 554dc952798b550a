/*
 * Returns the wrapped activity's ViewModelStore and reads the property again on every call instead
 * of holding it.
 */
package net.sytador.common.shopping.move

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLookup(private val activity: ComponentActivity)
    : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
