/*
 * Gson type token for MoveSearchInfo, giving the target type for conversion.
 */
package net.sytador.common.shopping.move.innerwear

import com.google.gson.reflect.TypeToken
import net.sytador.common.move.domain.models.srp.MoveSearchInfo

class SearchInfoTypeToken : TypeToken<MoveSearchInfo>()
