/*
 * Gson type token for MoveVideoViewObject, giving the target type for conversion.
 */
package net.sytador.common.shopping.move.innerwear

import com.google.gson.reflect.TypeToken
import net.sytador.common.move.domain.models.video.MoveVideoViewObject

class VideoTypeToken : TypeToken<MoveVideoViewObject>()
