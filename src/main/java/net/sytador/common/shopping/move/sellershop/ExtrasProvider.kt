/*
 * Supplies ViewModel CreationExtras: the producer's result when a producer is given, otherwise the
 * activity's default creation extras.
 */
package net.sytador.common.shopping.move.sellershop

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProvider(val extrasProducer: (() -> CreationExtras)?, val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
