/*
 * Captures the generic type ArrayList<OptionCouponData> so Gson can deserialize such lists.
 */
package net.sytador.common.views.option;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

import net.sytador.common.data.models.option.OptionCouponData;

class OptionCouponTypeToken extends TypeToken<ArrayList<OptionCouponData>> {
}
