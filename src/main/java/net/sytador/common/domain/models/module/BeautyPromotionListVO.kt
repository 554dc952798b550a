/*
 * Promotion section data: item list, selected position, layout values, plus Sectionable's api,
 * header and footer.
 */
package net.sytador.common.domain.models.module

data class BeautyPromotionListVO (
    val viewType : String? = "",
    val itemViewType : String? = "",
    val items: List<BeautyPromotionVO>? = emptyList(),
    val selectedPosition : Int = 0,
    val minHeight: Float = 0f,
    val modified : Long = 0L,
    override val api: ApiVO?,
    override val header: DecoVO?,
    override val footer: DecoVO?
) : Sectionable {
    /**
     * Yields slot_no from api.param only when it is an Int, else -1, including when api or param
     * is null.
     */
    fun getSlotNo() = api?.let {
        val slotNoValue = it.param?.get("slot_no")
        if (slotNoValue is Int) {
            slotNoValue
        } else -1
    } ?: -1
}
