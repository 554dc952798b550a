/*
 * Interface the Hilt component implements to inject MenuActivity's fields.
 */
package net.sytador.common.menu;

public interface MenuActivity_GeneratedInjector {
    void injectMenuActivity(MenuActivity menuActivity);
}
