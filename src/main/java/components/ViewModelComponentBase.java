/*
 * Abstract Hilt base joining ServiceComponent with the FcmListenerComponent injection contract.
 */
package components;

import dagger.hilt.android.components.ServiceComponent;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements ServiceComponent, GeneratedComponent, FcmListenerComponent {
}
