/*
 * Declares one inject method that receives a MoveWebViewActivity to fill in.
 */
package net.sytador.common.newweb;

public interface MoveWebViewActivityComponent {
    void inject(MoveWebViewActivity activity);
}
