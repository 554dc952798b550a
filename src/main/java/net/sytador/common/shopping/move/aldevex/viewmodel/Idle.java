/*
 * Stateless event exposed as one shared instance; the private constructor stops outside code from
 * making others.
 */
package net.sytador.common.shopping.move.aldevex.viewmodel;

public final class Idle extends MoveAldeVexViewModel.Event {
    public static final Idle instance = new Idle();

    private Idle() {
        super();
    }
}
