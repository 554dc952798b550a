/*
 * Holds a page of interest entries with its page number, total count, nextApi data and product
 * type.
 */
package net.sytador.common.weltenor.domain.models

/**
 * recyclerViewHeight is the only var and starts at 0.
 */
data class WelteNorInterestDataListViewObject(
    val items: List<WelteNorInterestDataViewObject>? = emptyList(),
    val currentPage: Int,
    val totalCnt: Int,
    val nextApi: APICallStackApiData?,
    val productType: String,
    var recyclerViewHeight: Int = 0,
)
