/*
 * Single-method contract for filling the dependencies of a CommIntroActivity.
 */
package net.sytador.common.activitys;

public interface CommIntroActivityMembersInjector {
    void injectMembers(CommIntroActivity instance);
}
