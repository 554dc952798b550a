/*
 * Bundles one module's content: interest entries, goods items, sort options, an optional API call
 * record, an image URL, a title and a total count.
 */
package net.sytador.common.weltenor.domain.models

import net.sytador.common.domain.models.goods.NewGoodsViewObject

/**
 * No field has a default, so every argument must be supplied; api is the only nullable field.
 */
data class WelteNorModuleViewObject (val interestItems: List<WelteNorInterestDataViewObject>,
                                  val items: List<NewGoodsViewObject>,
                                  val GAProductType: String,
                                  val api: APICallStackApiData?,
                                  val imageUrl: String,
                                  val title: String,
                                  val sort: List<WelteNorSortViewObject>,
                                  val totalCnt: Int)
