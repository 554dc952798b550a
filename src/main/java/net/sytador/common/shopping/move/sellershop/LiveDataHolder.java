package net.sytador.common.shopping.move.sellershop;

import androidx.lifecycle.MutableLiveData;

import kotlin.Triple;

/**
 * Exposes the scroll request of a horizontal row: whether to scroll, the position and the pixel
 * offset.
 */
public interface LiveDataHolder {

    MutableLiveData<Triple<Boolean, Integer, Integer>> getLiveData();
}
