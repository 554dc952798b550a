/*
 * Takes any Throwable and does nothing, so errors are dropped.
 */
package net.sytador.common.activitys

internal object MoveIntroErrorConsumer : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {}
}
