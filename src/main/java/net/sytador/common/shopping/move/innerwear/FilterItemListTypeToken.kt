/*
 * Gson type token capturing List<MoveFilterItem> with its element type intact.
 */
package net.sytador.common.shopping.move.innerwear

import com.google.gson.reflect.TypeToken
import net.sytador.common.move.domain.models.srp.MoveFilterItem

class FilterItemListTypeToken : TypeToken<List<MoveFilterItem>>()
