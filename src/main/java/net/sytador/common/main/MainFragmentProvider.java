/*
 * Gives the fragment for a main tab index and each tab's enabled state.
 */
package net.sytador.common.main;

import androidx.fragment.app.Fragment;

public interface MainFragmentProvider {
    Fragment getFragment2(int tabIndex);
    boolean isTabEnabled(int i);
}
