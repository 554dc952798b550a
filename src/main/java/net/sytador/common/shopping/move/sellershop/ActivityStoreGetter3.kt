/*
 * Returns the activity's ViewModelStore, looked up on the activity anew at every call.
 */
package net.sytador.common.shopping.move.sellershop

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreGetter3(val activity: ComponentActivity) : () -> ViewModelStore {
    public override fun invoke(): ViewModelStore = activity.viewModelStore
}
