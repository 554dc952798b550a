/*
 * Wraps an APICallStackApiData request together with product, template, index and integer type
 * values.
 */
package net.sytador.common.weltenor.domain.models

data class APICallStackData(
    val apiData: APICallStackApiData,
    val productType: String,
    val dataType: WelteNorTemplateType,
    val itemIndex: Int,
    val dummyItemType: Int,
    val skipTypes: List<Int>,
)
