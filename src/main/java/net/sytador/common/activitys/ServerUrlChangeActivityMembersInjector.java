/*
 * Single-method contract for filling the dependencies of a ServerUrlChangeActivity.
 */
package net.sytador.common.activitys;

public interface ServerUrlChangeActivityMembersInjector {
    void injectMembers(ServerUrlChangeActivity instance);
}
