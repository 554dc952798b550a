/*
 * Holds a coupon list and one coupon data object as package-visible state of a serializable
 * lifecycle view model.
 */
package net.sytador.common.views.option.model;

import androidx.lifecycle.ViewModel;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.common.data.models.option.OptionCouponData;

public class OptionCouponViewModel extends ViewModel implements Serializable {

    ArrayList couponList = new ArrayList();
    OptionCouponData couponData = new OptionCouponData();
}
