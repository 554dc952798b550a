/*
 * Contract for objects exposing a mutable integer height that callers can read and assign.
 */
package net.sytador.common.module.data

interface ItemGridHeightManager {
    var height: Int
}
