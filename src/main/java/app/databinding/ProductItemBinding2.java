/*
 * Fills one row from a FooterItem. The icon resource id goes to the icon view, and six texts go
 * into the text views: five from the titles of FooterSubItem children and one from the item's own
 * subtitle. setItem stores the item, marks bit 0x1 and requests a rebind, and invalidateAll marks
 * 0x2. executeBindings snapshots and clears the bits and, if either is set, reads every value and
 * writes all seven views in one pass. Missing parts become null text or a zero icon id instead of
 * failing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.BindingAdapters;

public class ProductItemBinding2 extends SearchItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With no id map, every bound view is located by its binding tag: eight in total, including
     * the root.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * 0x1 means item changed; 0x2 means full rebind.
     */
    private long dirtyFlags = -1L;

    public ProductItemBinding2(
        DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private ProductItemBinding2(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Slots are passed out of slot order: slot 7 is the icon, and slots 1 to 6 are the text
        // views in the parent's parameter order.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[7],
            (androidx.appcompat.widget.AppCompatTextView) bindings[1],
            (androidx.appcompat.widget.AppCompatTextView) bindings[4],
            (androidx.appcompat.widget.AppCompatTextView) bindings[5],
            (androidx.appcompat.widget.AppCompatTextView) bindings[3],
            (androidx.appcompat.widget.AppCompatTextView) bindings[6],
            (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 94 is the variable id for item.
        if (94 == variableId) {
            setItem((app.main.menu.FooterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable app.main.menu.FooterItem Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults used when the item or a child is null: 0 for the icon id and null for each
        // text.
        int itemIconResourceId = 0;
        app.main.menu.FooterSubItem itemCookie = null;
        app.main.menu.FooterSubItem itemCollege = null;
        app.main.menu.FooterSubItem itemAboutUs = null;
        java.lang.String subTextPrivacy = null;
        java.lang.String stringValueOfCookieTitle = null;
        java.lang.String subTextTermsOfService = null;
        java.lang.String stringValueOfCollegeTitle = null;
        app.main.menu.FooterSubItem itemPrivacy = null;
        java.lang.String itemSubtitle = null;
        app.main.menu.FooterSubItem itemTermsOfService = null;
        java.lang.String stringValueOfAboutUsTitle = null;
        app.main.menu.FooterItem item = this.item;

        // 0x3 means either bit. Both cases re-read every field, so any change refreshes all seven
        // views.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null item skips all reads, so every child and every text below stays null.
            if (item != null) {
                // read item.aboutUs
                itemAboutUs = item.getAboutUs();
                // read item.privacy
                itemPrivacy = item.getPrivacy();
                // read item.iconResourceId
                itemIconResourceId = item.getIconResourceId();
                // read item.termsOfService
                itemTermsOfService = item.getTermsOfService();
                // read item.cookie
                itemCookie = item.getCookie();
                // read item.college
                itemCollege = item.getCollege();
                // read item.subtitle
                itemSubtitle = item.getSubtitle();
            }


            // Each child is checked separately. For example, an item whose cookie is null still
            // shows the other titles, and priceText gets null.
            if (itemAboutUs != null) {
                // read item.aboutUs.title
                stringValueOfAboutUsTitle = itemAboutUs.getTitle();
            }
            if (itemPrivacy != null) {
                // read item.privacy.title
                subTextPrivacy = itemPrivacy.getTitle();
            }
            if (itemTermsOfService != null) {
                // read item.termsOfService.title
                subTextTermsOfService = itemTermsOfService.getTitle();
            }
            if (itemCookie != null) {
                // read item.cookie.title
                stringValueOfCookieTitle = itemCookie.getTitle();
            }
            if (itemCollege != null) {
                // read item.college.title
                stringValueOfCollegeTitle = itemCollege.getTitle();
            }
        }
        // Mapping applied: aboutUs title to titleText, college title to subtitleText, cookie title
        // to priceText, privacy title to dateText, item subtitle to countText, termsOfService
        // title to statusText.
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs even for a null item, passing the default 0.
            BindingAdapters.setImageResourceId(this.icon, itemIconResourceId);
            androidx.databinding.adapters.TextViewBindingAdapter
                .setText(this.titleText, stringValueOfAboutUsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter
                .setText(this.subtitleText, stringValueOfCollegeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter
                .setText(this.priceText, stringValueOfCookieTitle);
            androidx.databinding.adapters.TextViewBindingAdapter
                .setText(this.dateText, subTextPrivacy);
            androidx.databinding.adapters.TextViewBindingAdapter
                .setText(this.countText, itemSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter
                .setText(this.statusText, subTextTermsOfService);
        }
    }
}
