/*
 * Three lifecycle stage names, declared in the order resume, pause, destroy.
 */
package net.sytador.common.shopping.search;

public enum LifeCycle {
    onResume, onPause, onDestroy
}
