/*
 * Collects the chosen lens filter values, one mutable string list per filter group. Each default
 * list is built anew per construction, so instances made with defaults do not share lists.
 */
package net.sytador.common.data.models.module

import java.io.Serializable

/**
 * 렌즈 필터 정보
 */
data class LensFilterRequest(
    var brand: MutableList<String> = emptyList<String>().toMutableList(),
    var wearing_period: MutableList<String> = emptyList<String>().toMutableList(),
    var model: MutableList<String> = emptyList<String>().toMutableList(),
    var color: MutableList<String> = emptyList<String>().toMutableList(),
    var gdia: MutableList<String> = emptyList<String>().toMutableList(),
    var curve: MutableList<String> = emptyList<String>().toMutableList(),
    var options: MutableList<String> = emptyList<String>().toMutableList(),
    var style: MutableList<String> = emptyList<String>().toMutableList()
) : Serializable {

    /**
     * True only when all eight lists are empty; a single value in any group, such as one brand,
     * makes it false.
     */
    fun isEmpty(): Boolean {
        return brand.isEmpty() && wearing_period.isEmpty() && model.isEmpty() && color.isEmpty() && gdia.isEmpty()
                && curve.isEmpty() && options.isEmpty() && style.isEmpty()
    }
}
