package maininjector;

import net.sytador.common.shopping.weltenor.presentation.views.main.WelteNorMainFragment;

/**
 * The member injection that Hilt_WelteNorMainFragment asks of its generated component, once, before the fragment is used.
 */
public interface WelteNorMainFragmentComponent {

    void injectMainFragment(WelteNorMainFragment fragment);
}
