/*
 * Binds a promotion row from two models: a secondary RegItem drives the bottom divider and the
 * first text, and a primary RegItemMain drives the second and third texts and the top divider.
 * Each setter stores its model, sets its own dirty bit (0x1 for secondary, 0x2 for primary),
 * notifies the property and requests a rebind, while invalidateAll sets 0x4. executeBindings
 * snapshots and clears the bits, reads only the models whose bit or the full bit is set, and
 * updates only the matching views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapter.BindingAdapters;
import app.main.menu.RegItem;
import app.main.menu.RegItemMain;

public class MovePromotionBinding extends app.databinding.TextRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slots in the bindings array; these three views have ids
        // but no binding expressions, so mapBindings finds them by id and puts them in slots 6, 7
        // and 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(
                2131364613,
                6
        );
        sViewsWithIds.put(
                2131364606,
                7
        );
        sViewsWithIds.put(
                2131363266,
                8
        );
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutMain;

    public MovePromotionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 to 5 are filled from the layout's binding tags, and 6 to 8
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MovePromotionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the TextRowBinding constructor, not the slot order; for
        // example slot 8, a LinearLayout, is the first view argument.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[6]
        );
        this.bottomDivider.setTag(null);
        this.firstText.setTag(null);
        this.layoutMain = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutMain.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.topDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidate bit and lies in both masks 0x5 and 0x6 in
            // executeBindings, so one pass refreshes every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 94 sets the secondary model and 114 the primary one; any other id returns false without
        // touching state. A value of the wrong type throws ClassCastException at the cast.
        if (94 == variableId) {
            setSecondaryModel((RegItem) variable);
        }
        else if (114 == variableId) {
            setPrimaryModel((RegItemMain) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSecondaryModel(@Nullable RegItem SecondaryModel) {
        this.mSecondaryModel = SecondaryModel;
        synchronized(this) {
            // Bit 0x1 falls only under mask 0x5, so only the secondary-model views refresh on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setPrimaryModel(@Nullable RegItemMain PrimaryModel) {
        this.mPrimaryModel = PrimaryModel;
        synchronized(this) {
            // Bit 0x2 falls only under mask 0x6, so only the primary-model views refresh.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                    // Snapshot and clear happen under one lock: a setter that runs after this
                    // point sets its bit again and gets its own later pass instead of being lost.
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0;
            }
            boolean secondaryModelHasBadgeCount = false;
            int secondaryModelMarginSize = 0;
            boolean primaryModelHasSubtitle1 = false;
            java.lang.String primaryModelSubtitle = null;
            java.lang.String primaryModelTitle = null;
            boolean primaryModelHasSubtitleAppCompatTextSubtitleJavaLangObjectNull2 = false;
            java.lang.String secondaryModelBadgeText = null;
                // The locals start as false, 0 and null, so a null model still goes through the
                // view updates with those defaults; a null secondary model, for example, gives
                // null badge text and toVisibility(false).
                RegItem secondaryModel = mSecondaryModel;
                RegItemMain primaryModel = mPrimaryModel;
                // Example: after setSecondaryModel alone, dirtyFlags is 0x1; 0x1 & 0x5 is nonzero
                // but 0x1 & 0x6 is 0, so the primary model is neither read nor applied.
                if ((dirtyFlags & 0x5L) != 0) {
                        if (secondaryModel != null) {
                            // read secondaryModel.badgeText
                            secondaryModelBadgeText = secondaryModel.getBadgeText();
                            // read secondaryModel.marginSize
                            secondaryModelMarginSize = secondaryModel.getMarginSize();
                            // read secondaryModel.hasBadgeCount
                            secondaryModelHasBadgeCount = secondaryModel.hasBadgeCount();
                        }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                        if (primaryModel != null) {
                            // read primaryModel.hasSubtitle
                            primaryModelHasSubtitle1 = primaryModel.hasSubtitle();
                            // read primaryModel.hasSubtitle
                            primaryModelHasSubtitleAppCompatTextSubtitleJavaLangObjectNull2 = primaryModel.hasSubtitle();
                            // read primaryModel.subtitle
                            primaryModelSubtitle = primaryModel.getSubtitle();
                            // read primaryModel.title
                            primaryModelTitle = primaryModel.getTitle();
                        }
                }
            if ((dirtyFlags & 0x5L) != 0) {
                this.bottomDivider.setVisibility(secondaryModelMarginSize);
                TextViewBindingAdapter.setText(this.firstText, secondaryModelBadgeText);
                this.firstText.setVisibility(BindingAdapters.toVisibility(secondaryModelHasBadgeCount));
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // hasSubtitle drives both the second text and the top divider, so these two views
                // always share the same visibility.
                this.secondText.setVisibility(BindingAdapters.toVisibility(primaryModelHasSubtitle1));
                TextViewBindingAdapter.setText(this.secondText, primaryModelSubtitle);
                TextViewBindingAdapter.setText(this.thirdText, primaryModelTitle);
                this.topDivider.setVisibility(BindingAdapters.toVisibility(primaryModelHasSubtitleAppCompatTextSubtitleJavaLangObjectNull2));
            }
        }
}
