package net.sytador.common.shopping.move.home

/**
 * Marks an Int that is one of the view types MoveHomeAdapter lays out (RecyclerItems.itemViewType).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
annotation class MoveHomeViewType
