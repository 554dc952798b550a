/*
 * Two nations, each with name text, a calling code (81, 82) and mobile area prefixes.
 */
package net.sytador.common.data.models

enum class MobileNation(val countryCode: String, val countryCodeValue: Int, val areaCodes: Array<String>) {
Japan(countryCode = "日本", countryCodeValue = 81, areaCodes = arrayOf("60", "70", "80", "90")),
Korea(countryCode = "韓国", countryCodeValue = 82, areaCodes = arrayOf("010", "011", "016", "017", "018", "019"))
}
