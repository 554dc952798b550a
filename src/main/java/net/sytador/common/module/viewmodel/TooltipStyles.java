/*
 * Singleton holding three tooltip styles, each built once when the class loads from a container
 * resource and a content resource. The getters hand out those same shared objects rather than new
 * copies.
 */
package net.sytador.common.module.viewmodel;

import net.sytador.common.R;

/**
 * Predefined tooltip styles, each a pair of string resources.
 */
public final class TooltipStyles {
    /**
     * The constructor is private, so this instance is the only way to reach the getters.
     */
    public static final TooltipStyles INSTANCE = new TooltipStyles();
    private static final TooltipStyle PRIMARY_STYLE = new TooltipStyle(
        R.string.tooltip_primary_container_style,
        R.string.tooltip_primary_content_style
    );

    private static final TooltipStyle COMPACT_STYLE = new TooltipStyle(
        R.string.tooltip_compact_container_style,
        R.string.tooltip_compact_content_style
    );

    /**
     * Secondary reuses the compact content resource, so it differs from the compact style only in
     * its container resource.
     */
    private static final TooltipStyle SECONDARY_STYLE = new TooltipStyle(
        R.string.tooltip_secondary_container_style,
        R.string.tooltip_compact_content_style
    );

    private TooltipStyles() {
    }

    public final TooltipStyle getPrimaryStyle() {
        return PRIMARY_STYLE;
    }

    public final TooltipStyle getSecondaryStyle() {
        return SECONDARY_STYLE;
    }

    public final TooltipStyle getCompactStyle() {
        return COMPACT_STYLE;
    }
}
