/*
 * Supplies the activity's default ViewModelProvider factory, reading it freshly each time the
 * lookup is called.
 */
package net.sytador.common.shopping.move

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryLookup2(private val activity: ComponentActivity)
    : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
