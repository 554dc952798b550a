/*
 * Callback a fragment invokes once its displayed content has loaded.
 */
package net.sytador.common.main.fragments;

public interface ContentLoadListener {

    void onContentLoaded();
}
