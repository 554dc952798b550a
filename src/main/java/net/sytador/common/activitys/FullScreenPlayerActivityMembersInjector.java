/*
 * Single-method contract for filling the dependencies of a FullScreenPlayerActivity.
 */
package net.sytador.common.activitys;

public interface FullScreenPlayerActivityMembersInjector {
    void injectMembers(FullScreenPlayerActivity instance);
}
