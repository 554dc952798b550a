package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.shopping.move.MoveMainHeaderView;
import net.sytador.common.views.DrawableTextView;
import net.sytador.common.views.MainHeaderView;

/**
 * Base binding for the header bar with search field, logo and moveSearchDialogList. Only query has a setter here.
 * hint and visible are stored in fields without one. visible is a Boolean, so it can be null.
 */
public abstract class HeaderBinding extends ViewDataBinding {

    public final TextView btnSearch;
    public final ConstraintLayout searchContainer;
    public final DrawableTextView searchButton;
    public final Group group;
    public final MoveMainHeaderView moveHeader;
    public final MainHeaderView mainHeader;
    public final ImageView logo;
    public final View divider;
    public final RecyclerView moveSearchDialogList;
    public final EditText moveSearchEdit;
    public final ImageView moveSearchEditDelete;
    public final View spacer;
    public final Guideline guideline;

    protected String query;

    protected String hint;

    protected Boolean visible;

    protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSearch, ConstraintLayout searchContainer, DrawableTextView searchButton, Group group, MoveMainHeaderView moveHeader, MainHeaderView mainHeader, ImageView logo, View divider, RecyclerView moveSearchDialogList, EditText moveSearchEdit, ImageView moveSearchEditDelete, View spacer, Guideline guideline) {
        super(_bindingComponent, _root, _localFieldCount);

        this.btnSearch = btnSearch;
        this.searchContainer = searchContainer;
        this.searchButton = searchButton;
        this.group = group;
        this.moveHeader = moveHeader;
        this.mainHeader = mainHeader;
        this.logo = logo;
        this.divider = divider;
        this.moveSearchDialogList = moveSearchDialogList;
        this.moveSearchEdit = moveSearchEdit;
        this.moveSearchEditDelete = moveSearchEditDelete;
        this.spacer = spacer;
        this.guideline = guideline;
    }

    /**
     * Subclasses decide how the query reaches moveSearchEdit. This class only declares the setter.
     */
    public abstract void setQuery(String query);
}
