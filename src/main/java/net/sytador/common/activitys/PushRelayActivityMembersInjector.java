/*
 * Single-method contract for filling the dependencies of a PushRelayActivity.
 */
package net.sytador.common.activitys;

public interface PushRelayActivityMembersInjector {
    void injectMembers(PushRelayActivity instance);
}
