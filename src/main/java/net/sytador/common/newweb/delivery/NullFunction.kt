/*
 * Function object that ignores its argument and always returns null.
 */
package net.sytador.common.newweb.delivery

object NullFunction: (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
