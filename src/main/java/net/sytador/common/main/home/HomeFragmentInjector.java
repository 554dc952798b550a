/*
 * Component entry that Hilt_HomeFragment casts to and calls once per fragment.
 */
package net.sytador.common.main.home;

public interface HomeFragmentInjector {
    void injectHomeFragment(HomeFragment fragment);
}
