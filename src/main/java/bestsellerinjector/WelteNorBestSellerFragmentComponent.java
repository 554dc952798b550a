package bestsellerinjector;

import net.sytador.common.shopping.weltenor.presentation.views.bestseller.WelteNorBestSellerFragment;

/**
 * The member injection that Hilt_WelteNorBestSellerFragment asks of its generated component, once, before the fragment is used.
 */
public interface WelteNorBestSellerFragmentComponent {

    void injectBestSellerFragment(WelteNorBestSellerFragment fragment);
}
