/*
 * Gson type token for WebRecommendGoodsResponse, used when parsing recommendation responses.
 */
package net.sytador.common.newweb

import com.google.gson.reflect.TypeToken
import net.sytador.common.data.models.newweb.WebRecommendGoodsResponse

class WebRecommendGoodsType internal constructor() : TypeToken<WebRecommendGoodsResponse>()
