package section

/**
 * Names one section of a list: its view type with the slot number the server gave it (-1 when it
 * has none). [id] is the text form used as a map key for the section's scroll and selection state.
 */
data class SectionId(val viewType: Int, val slotNo: Int) {

    val id: String
        get() = "${viewType}_$slotNo"

    fun key(): String = id
}
