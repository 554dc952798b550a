/*
 * Hilt_GroupFragment casts its component to this to inject GroupFragment.
 */
package net.sytador.common.searchresult;

public interface GroupFragmentInjector {
    void injectGroupFragment(GroupFragment groupFragment);
}
