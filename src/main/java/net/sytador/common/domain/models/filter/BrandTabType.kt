/*
 * Maps brand tab kinds to integer codes and back.
 */
package net.sytador.common.domain.models.filter

enum class BrandTabType(val value: Int) {
    BEST(0),
    ALPHABET(1);

    companion object {
        fun fromValue(value: Int): BrandTabType {
            // An unknown code, for example 5, falls back to BEST.
            return entries.firstOrNull { it.value == value } ?: BEST
        }
    }
}
