/*
 * Sectionable banner list: api, header and footer are required, and list defaults to empty but is
 * nullable.
 */
package net.sytador.common.domain.models.module

data class MainBannerListVO(
    val list: List<MainBannerVO>? = emptyList(),
    val initialPage: Int = 0,
    val modified: Long = 0L,
    override val api: ApiVO?,
    override val header: DecoVO?,
    override val footer: DecoVO?
) : Sectionable {

}
