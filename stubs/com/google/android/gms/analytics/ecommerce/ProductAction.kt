// Stand-in for Google Analytics v4's ProductAction (com.google.android.gms:play-services-analytics),
// which the registry does not serve: the e-commerce action of a hit (click, detail, add, checkout,
// purchase, ...) and its transaction fields, kept locally; nothing is sent. Only the members the
// app calls are here, under the names it calls them.
package com.google.android.gms.analytics.ecommerce

class ProductAction(val action: String) {

    val fields = HashMap<String, String>()

    fun setId(id: String): ProductAction = put("&ti", id)
    fun setRevenue(revenue: Double): ProductAction = put("&tr", revenue.toString())
    fun setTax(tax: Double): ProductAction = put("&tt", tax.toString())
    fun setShipping(shipping: Double): ProductAction = put("&ts", shipping.toString())
    fun setCoupon(coupon: String): ProductAction = put("&tcc", coupon)
    fun setAffiliation(affiliation: String): ProductAction = put("&ta", affiliation)
    fun setList(list: String): ProductAction = put("&pal", list)
    fun setStep(step: Int): ProductAction = put("&cos", step.toString())
    fun setOption(option: String): ProductAction = put("&col", option)

    private fun put(key: String, value: String): ProductAction {
        fields[key] = value
        return this
    }
}
