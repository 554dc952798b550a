/*
 * Supplies Gson with the generic type List<SectionGoodsItem> for parsing JSON arrays.
 */
package net.sytador.common.main.home

import com.google.gson.reflect.TypeToken

import net.sytador.common.data.models.goods.SectionGoodsItem

 class SectionGoodsItemListTypeToken : TypeToken<List<SectionGoodsItem>>()
