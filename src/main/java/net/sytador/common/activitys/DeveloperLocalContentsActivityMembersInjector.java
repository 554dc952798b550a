/*
 * Single-method contract for filling the dependencies of a DeveloperLocalContentsActivity.
 */
package net.sytador.common.activitys;

public interface DeveloperLocalContentsActivityMembersInjector {
    void injectMembers(DeveloperLocalContentsActivity instance);
}
