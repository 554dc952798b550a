/*
 * A stateless factory whose every call returns a new, empty MutableLiveData typed to Any?.
 */
package net.sytador.common.shopping.wish.presentation.goods

import androidx.lifecycle.MutableLiveData

internal object MutableLiveDataFactory : () -> MutableLiveData<Any?> {
    override operator fun invoke(): MutableLiveData<Any?> = MutableLiveData()
}
