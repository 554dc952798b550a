/*
 * Gson type token for MoveFilterItemCategoryVO, giving the target type for conversion.
 */
package net.sytador.common.shopping.move.innerwear

import com.google.gson.reflect.TypeToken
import net.sytador.common.move.domain.models.srp.MoveFilterItemCategoryVO

class FilterItemCategoryTypeToken : TypeToken<MoveFilterItemCategoryVO>()
