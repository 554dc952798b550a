/*
 * Returns a new, empty MutableLiveData of item lists on every call.
 */
package net.sytador.common.module

import androidx.lifecycle.MutableLiveData

class WishViewModelLiveDataFactory : () -> MutableLiveData<List<Any?>> {
    override fun invoke(): MutableLiveData<List<Any?>> {
        return MutableLiveData<List<Any?>>()
    }
}
