/*
 * Yields the activity's default ViewModelProvider.Factory, looked up on the activity anew every
 * time this function is called.
 */
package net.sytador.common.shopping.move.sellershop

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryGetter3(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    public override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
