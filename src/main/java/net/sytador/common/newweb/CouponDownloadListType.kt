/*
 * Gson type token for List<CouponDownloadData>, keeping the element type for deserialising.
 */
package net.sytador.common.newweb

import com.google.gson.reflect.TypeToken
import net.sytador.common.data.models.jsonentity.CouponDownloadData

class CouponDownloadListType internal constructor() : TypeToken<List<CouponDownloadData>>()
