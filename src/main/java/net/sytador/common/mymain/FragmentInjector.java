/*
 * Callback through which Hilt_MyMainFragment's generated component fills a MyMainFragment's
 * injected fields.
 */
package net.sytador.common.mymain;

public interface FragmentInjector {
    void injectFragment(MyMainFragment fragment);
}
