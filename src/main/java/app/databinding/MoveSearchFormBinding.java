/*
 * Holds the views of a search form: a text input with clear and search containers, header and
 * footer texts, and two icon-and-text containers, along with four String variables for a keyword,
 * a date range and a region. The views are final fields filled once through a long positional
 * constructor, and the strings are set through abstract setters that a subclass implements. No
 * inflate method is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MoveSearchFormBinding extends ViewDataBinding {

    /**
     * All four strings default to null, and this class does not check that startDate comes before
     * endDate.
     */
    protected String keyword;
    protected String startDate;
    protected String endDate;
    protected String region;

    public final TextView title;

    public final ImageView arrow;

    public final EditText input;

    public final FrameLayout clearContainer;

    public final TextView hintText;

    public final FrameLayout secondContainer;

    /**
     * This LinearLayout is separate from the _root view given to super; getRoot() returns that
     * outer view, not this field.
     */
    public final LinearLayout root;

    public final TextView secondText;

    public final FrameLayout firstContainer;

    public final TextView label;

    public final ImageView firstIcon;

    public final ImageView icon;

    public final RelativeLayout headerLayout;

    public final FrameLayout searchContainer;

    public final ImageView secondIcon;

    public final TextView headerText;

    public final TextView footerText;

    /**
     * Seventeen views arrive by position in an order unlike the field list, and several share a
     * type (six TextView, four ImageView, four FrameLayout), so a swapped argument still compiles
     * and binds the wrong view.
     */
    protected MoveSearchFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView title,
                                 ImageView icon,
                                 EditText input,
                                 FrameLayout clearContainer,
                                 FrameLayout searchContainer,
                                 TextView hintText,
                                 LinearLayout root,
                                 TextView label,
                                 ImageView arrow,
                                 FrameLayout firstContainer,
                                 ImageView firstIcon,
                                 FrameLayout secondContainer,
                                 TextView secondText,
                                 ImageView secondIcon,
                                 RelativeLayout headerLayout,
                                 TextView headerText,
                                 TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.icon = icon;
        this.input = input;
        this.clearContainer = clearContainer;
        this.searchContainer = searchContainer;
        this.hintText = hintText;
        this.root = root;
        this.label = label;
        this.arrow = arrow;
        this.firstContainer = firstContainer;
        this.firstIcon = firstIcon;
        this.secondContainer = secondContainer;
        this.secondText = secondText;
        this.secondIcon = secondIcon;
        this.headerLayout = headerLayout;
        this.headerText = headerText;
        this.footerText = footerText;
    }

    public abstract void setKeyword(String keyword);

    public abstract void setStartDate(String startDate);

    public abstract void setEndDate(String endDate);

    public abstract void setRegion(String region);
}
