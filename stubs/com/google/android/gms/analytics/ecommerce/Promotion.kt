// Stand-in for Google Analytics v4's Promotion (com.google.android.gms:play-services-analytics),
// which the registry does not serve: a promotion's id, name, creative and position, kept locally;
// nothing is sent. Only the members the app calls are here.
package com.google.android.gms.analytics.ecommerce

class Promotion {

    val fields = HashMap<String, String>()

    fun setId(id: String): Promotion = put("id", id)
    fun setName(name: String): Promotion = put("nm", name)
    fun setCreative(creative: String): Promotion = put("cr", creative)
    fun setPosition(position: String): Promotion = put("ps", position)

    private fun put(key: String, value: String): Promotion {
        fields[key] = value
        return this
    }
}
