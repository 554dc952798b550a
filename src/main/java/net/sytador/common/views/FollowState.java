/*
 * Follow button states, each pairing a View visibility with an optional icon drawable resource.
 */
package net.sytador.common.views;

import android.view.View;

import net.sytador.common.R;

public enum FollowState {

    /**
     * EMPTY hides the button and its getIconRes returns null.
     */
    EMPTY(View.GONE, null),
    FOLLOWING(View.VISIBLE, R.drawable.media_ic_followed),
    FOLLOW(View.VISIBLE, R.drawable.media_ic_follow);

    private final int visibility;
    /**
     * Boxed so that EMPTY can hold null instead of a resource id.
     */
    private final Integer iconRes;

    FollowState(int visibility, Integer iconRes) {
        this.visibility = visibility;
        this.iconRes = iconRes;
    }

    public final int getVisibility() {
        return this.visibility;
    }

    public final Integer getIconRes() {
        return this.iconRes;
    }

    private static final kotlin.enums.EnumEntries lookup = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
