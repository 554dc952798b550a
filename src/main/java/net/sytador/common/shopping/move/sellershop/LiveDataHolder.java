package net.sytador.common.shopping.move.sellershop;

import androidx.lifecycle.MutableLiveData;

/**
 * Exposes one MutableLiveData; the raw type leaves the value type to callers.
 */
public interface LiveDataHolder {

    MutableLiveData getLiveData();
}
