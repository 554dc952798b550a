package components;

import net.sytador.common.push.googleplay.FcmListenerService;

/**
 * The member injection that Hilt_FcmListenerService asks of its generated component, once, before the service is used.
 */
public interface FcmListenerComponent {

    void inject(FcmListenerService service);
}
