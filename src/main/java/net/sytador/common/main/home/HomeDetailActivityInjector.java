/*
 * Component entry that injects a HomeDetailActivity's dependencies.
 */
package net.sytador.common.main.home;

public interface HomeDetailActivityInjector {
    void injectHomeDetailActivity(HomeDetailActivity activity);
}
