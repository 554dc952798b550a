package search;

import net.sytador.common.shopping.weltenor.presentation.views.search.WelteNorSearchFragment;

/**
 * Injects dependencies into an existing WelteNorSearchFragment instance.
 */
public interface SearchFragmentMembersInjector {
    void injectFragment(WelteNorSearchFragment welteNorSearchFragment);
}
