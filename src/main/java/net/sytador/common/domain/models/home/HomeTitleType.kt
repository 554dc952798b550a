/*
 * Three title variants; HomeTitleVO uses Normal unless another is passed.
 */
package net.sytador.common.domain.models.home

enum class HomeTitleType {
    Normal,
    Tight,
    ExtraTight
}
