/*
 * Single-method contract for anything that can hand out an Android Context.
 */
package net.sytador.common.mymain;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
