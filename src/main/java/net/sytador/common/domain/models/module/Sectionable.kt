/*
 * Shared contract letting section models expose nullable api, header and footer.
 */
package net.sytador.common.domain.models.module

interface Sectionable {
    val api : ApiVO?
    val header : DecoVO?
    val footer : DecoVO?
}
