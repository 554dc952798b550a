/*
 * Gson type token for List<OptionCouponData>, used when parsing coupon lists.
 */
package net.sytador.common.newweb

import com.google.gson.reflect.TypeToken
import net.sytador.common.data.models.option.OptionCouponData

class OptionCouponListType internal constructor() : TypeToken<List<OptionCouponData>>()
