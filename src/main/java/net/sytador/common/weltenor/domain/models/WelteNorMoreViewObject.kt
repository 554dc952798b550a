/*
 * Pairs section metadata with a flag, which defaults to true, and an optional function that takes
 * Unit and returns a link string.
 */
package net.sytador.common.weltenor.domain.models

data class WelteNorMoreViewObject(val metaData: WelteNorMetaViewObject,
                               val fixedUrl: Boolean = true,
                               val getConnectUrl: ((Unit) -> String)? = null)
