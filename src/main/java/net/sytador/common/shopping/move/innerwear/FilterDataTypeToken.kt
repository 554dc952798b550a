/*
 * Gson type token for MoveFilterDataVO, giving the target type for conversion.
 */
package net.sytador.common.shopping.move.innerwear

import com.google.gson.reflect.TypeToken
import net.sytador.common.move.domain.models.srp.MoveFilterDataVO

class FilterDataTypeToken : TypeToken<MoveFilterDataVO>()
