/*
 * Gives Gson the full generic type of a nullable MoveVideoCache for parsing.
 */
package net.sytador.common.shopping.move.video

import com.google.gson.reflect.TypeToken
import net.sytador.common.move.domain.models.video.MoveVideoCache

class CacheTypeToken : TypeToken<MoveVideoCache?>()
