package util

/**
 * The price text as a number, grouping commas dropped ("1,200" gives 1200.0); text that is not a
 * number gives 0.0.
 */
fun String?.toPriceDouble(): Double = this?.replace(",", "")?.trim()?.toDoubleOrNull() ?: 0.0
