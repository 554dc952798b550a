/*
 * Declares one callback through which a CommApplication is handed to its implementer.
 */
package components;

import net.sytador.common.CommApplication;

public interface AppInjector {

    void injectApplication(CommApplication application);
}
