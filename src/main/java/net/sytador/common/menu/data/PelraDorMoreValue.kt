/*
 * Mutable holder for three string fields, each starting as "".
 */
package net.sytador.common.menu.data

class PelraDorMoreValue {
    var searchKeyword = ""
    var styleCode     = ""
    var initial = ""
}
