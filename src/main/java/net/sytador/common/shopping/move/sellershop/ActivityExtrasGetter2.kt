/*
 * Yields CreationExtras from the given producer when one exists, and falls back to the activity's
 * default creation extras when it is null.
 */
package net.sytador.common.shopping.move.sellershop

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasGetter2(val extrasProducer: (() -> CreationExtras)?, val activity: ComponentActivity) : () -> CreationExtras {
    public override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
