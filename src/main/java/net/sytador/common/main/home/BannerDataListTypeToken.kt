/*
 * Gives Gson the full List<BannerDataItem> type for parsing banner arrays.
 */
package net.sytador.common.main.home

import com.google.gson.reflect.TypeToken
import net.sytador.common.data.models.jsonentity.BannerDataItem

class BannerDataListTypeToken : TypeToken<List<BannerDataItem>>()
