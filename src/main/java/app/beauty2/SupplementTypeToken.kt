/*
 * Captures BeautyBestSellerVO? so Gson can parse stored supplement rankings.
 */
package app.beauty2

import com.google.gson.reflect.TypeToken
import net.sytador.common.domain.models.home.BeautyBestSellerVO

internal class SupplementTypeToken : TypeToken<BeautyBestSellerVO?>() {}
