package move.home

/**
 * Told when the user picks the number of goods columns (2 or 3) in a section header; the host
 * screen lays its goods rows out again with that many columns.
 */
interface ChangeColumnSizeListener {
    fun onChangeColumnSize(size: Int)
}
