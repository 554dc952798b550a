/*
 * Declares one no-argument refresh method for implementers to define.
 */
package net.sytador.common.module.view;

public interface Refreshable {
    void refresh();
}
