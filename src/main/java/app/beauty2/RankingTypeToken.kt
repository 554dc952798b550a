/*
 * Captures BeautyBestSellerVO? so Gson can parse stored beauty rankings.
 */
package app.beauty2

import com.google.gson.reflect.TypeToken
import net.sytador.common.domain.models.home.BeautyBestSellerVO

internal class RankingTypeToken : TypeToken<BeautyBestSellerVO?>() {}
