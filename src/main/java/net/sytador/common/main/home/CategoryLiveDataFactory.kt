/*
 * Function object returning a fresh MutableLiveData with no value on every invocation.
 */
package net.sytador.common.main.home

import androidx.lifecycle.MutableLiveData

object CategoryLiveDataFactory : () -> MutableLiveData<Any?> {
    override fun invoke(): MutableLiveData<Any?> {
        return MutableLiveData()
    }
}
