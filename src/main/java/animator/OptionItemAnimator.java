package animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the option list; the option page sets its add and remove durations.
 */
public class OptionItemAnimator extends DefaultItemAnimator {
}
