/*
 * Callback through which Hilt_MyMainActivity's generated component fills a MyMainActivity's
 * injected fields.
 */
package net.sytador.common.mymain;

public interface ActivityInjector {
    void injectActivity(MyMainActivity activity);
}
