package app.util2

/**
 * Point texts of the goods and home point rows. A point text carries digits with separators and a
 * unit, for example "1,200P".
 */
object PointInfoFormatter {

    /** True for a missing or blank text and for one whose digits are all zero ("0", "0P"). */
    @JvmStatic
    fun isEmptyOrZero(point: String?): Boolean =
        point.isNullOrBlank() || point.none { it in '1'..'9' }
}
