/*
 * Abstract View base whose static int counter is one value shared by every subclass and instance.
 */
package net.sytador.common.views;

import android.content.Context;
import android.view.View;

public abstract class CountedView extends View {
    public static int counter;

    public CountedView(Context context) {
        super(context);
    }
}
