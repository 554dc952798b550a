/*
 * Abstract View subclass that passes a single context to View.
 */
package net.sytador.common.views;

import android.content.Context;
import android.view.View;

public abstract class BaseView extends View {
    public BaseView(Context context) {
        super(context);
    }
}
