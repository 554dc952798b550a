package moduleinjector;

import net.sytador.common.shopping.weltenor.presentation.views.module.WelteNorModuleFragment;

/**
 * The member injection that Hilt_WelteNorModuleFragment asks of its generated component, once, before the fragment is used.
 */
public interface WelteNorModuleFragmentComponent {

    void injectModuleFragment(WelteNorModuleFragment fragment);
}
