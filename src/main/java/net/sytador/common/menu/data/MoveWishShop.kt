/*
 * Mutable holder for a single string field that starts as "".
 */
package net.sytador.common.menu.data

class MoveWishShop {
    var wish_sellershop_list = ""
}
