/*
 * Gson type token capturing List<MoveFilterCategoryDataVO> with its element type, which erasure
 * drops.
 */
package net.sytador.common.shopping.move.innerwear

import com.google.gson.reflect.TypeToken
import net.sytador.common.move.domain.models.srp.MoveFilterCategoryDataVO

class FilterCategoryListTypeTokenCopy : TypeToken<List<MoveFilterCategoryDataVO>>()
