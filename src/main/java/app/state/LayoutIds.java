/*
 * Exposes two layout resource IDs as static fields that are read without an instance.
 */
package app.state;

import net.sytador.common.R;

/**
 * IDs of layout resources.
 */
public abstract class LayoutIds {

    public static final int primaryLayout = R.layout.badge_container;

    public static final int secondaryLayout = R.layout.withforge_layout;

}
