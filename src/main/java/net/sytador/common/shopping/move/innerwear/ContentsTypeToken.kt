/*
 * Gson type token for MoveContentsViewObject, giving the target type for conversion.
 */
package net.sytador.common.shopping.move.innerwear

import com.google.gson.reflect.TypeToken
import net.sytador.common.move.domain.models.home.MoveContentsViewObject

class ContentsTypeToken : TypeToken<MoveContentsViewObject>()
