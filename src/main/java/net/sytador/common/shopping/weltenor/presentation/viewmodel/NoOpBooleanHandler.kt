/*
 * Accepts a Boolean and ignores it, doing nothing.
 */
package net.sytador.common.shopping.weltenor.presentation.viewmodel

object NoOpBooleanHandler : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) = Unit

}
