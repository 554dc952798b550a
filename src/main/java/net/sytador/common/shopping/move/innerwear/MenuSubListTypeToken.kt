/*
 * Gson type token capturing List<MoveMenuSubData> with its element type intact.
 */
package net.sytador.common.shopping.move.innerwear

import com.google.gson.reflect.TypeToken
import net.sytador.common.move.domain.models.menu.MoveMenuSubData

class MenuSubListTypeToken : TypeToken<List<MoveMenuSubData>>()
