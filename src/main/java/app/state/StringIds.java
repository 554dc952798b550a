package app.state;

import net.sytador.common.R;

/**
 * IDs of string resources.
 */
public abstract class StringIds {

    /**
     * Alias so callers reach the title string through this class.
     */
    public static final int title = R.string.wishforge_title;

}
