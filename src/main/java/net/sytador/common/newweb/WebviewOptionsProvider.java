/*
 * Extends ContextProvider with accessors for an OptionInterface and an integer option index.
 */
package net.sytador.common.newweb;

import net.sytador.common.mymain.ContextProvider;
import net.sytador.common.views.option.OptionInterface;

public interface WebviewOptionsProvider extends ContextProvider {
    OptionInterface getOptionInterface();

    int getOptionIndex();
}
