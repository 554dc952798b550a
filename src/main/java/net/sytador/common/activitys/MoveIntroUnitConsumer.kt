/*
 * Takes Unit and does nothing, serving as a no-op success callback.
 */
package net.sytador.common.activitys

internal object MoveIntroUnitConsumer : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {}
}
