/*
 * Groups the video sections shown on one screen, any of which may be absent.
 */
package net.sytador.common.move.domain.models.video

data class MoveVideoSectionDataVO(
    val bestseller: MoveVideoViewObject? = null,
    val newArrival: MoveVideoViewObject? = null,
    val recommendation: MoveVideoViewObject? = null,
    val style: MoveVideoViewObject? = null,
    val trend: MoveVideoViewObject? = null
) {
    /**
     * True only when every section is present and has no videos; a single null section makes this
     * false.
     */
    fun isEmpty(): Boolean = recommendation?.videos?.isEmpty() == true && bestseller?.videos?.isEmpty() == true && newArrival?.videos?.isEmpty() == true
            && style?.videos?.isEmpty() == true && trend?.videos?.isEmpty() == true
}
