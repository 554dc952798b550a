/*
 * Declares callbacks that read BeautyData and a raw HashMap of parameters, and that update
 * selection and checked state.
 */
package net.sytador.common.module.view;

import java.util.HashMap;

import net.sytador.common.module.data.BeautyData;

public interface BeautyStateCallback {
    BeautyData getBeautyData();

    void setSelectedIndex(int position);

    HashMap getParamMap();

    boolean isChecked();

    void setChecked(boolean selected);
}
