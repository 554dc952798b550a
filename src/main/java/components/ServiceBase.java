/*
 * Abstract Hilt generated-component base carrying only the ViewWithFragmentComponent contract.
 */
package components;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceBase implements dagger.hilt.android.components.ViewWithFragmentComponent, GeneratedComponent {
}
