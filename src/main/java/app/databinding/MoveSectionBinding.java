/*
 * Binds a section's title and description into two text views and runs an included three-column
 * header binding in the same pass. setSection stores the section, sets dirty bit 0x2 and requests
 * a rebind. executeBindings reads the title and description whenever bit 0x2 or the
 * full-invalidation bit 0x4 is set, then runs the header's pending bindings on every pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each forward to the header, so the two
 * behave as one binding.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.BindingAdapters;
import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject;

public class MoveSectionBinding extends MoveHomeSectionBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewIdMap;
    static {
        // Five slots. The container in slot 3 includes one layout, and that layout's binding goes
        // into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(3
            , new String[] {"layout_two_column_three_column"}
            , new int[] {4}
            , new int[] {2131558911});
        // No views are looked up by view id alone.
        sViewIdMap = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MoveSectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewIdMap));
    }
    private MoveSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (app.databinding.ThreeColumnBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Makes this binding the header's container, so the header's rebind requests go through
        // this binding.
        this.setContainedBinding(this.header);
        this.container.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.moreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x6 mask, so a full invalidation rewrites both text views.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending header work counts as pending here, since only this binding's pass runs it.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the section variable is known; every other id returns false.
        if (94 == variableId) {
            setSection((MoveHomeSectionViewObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSection(@Nullable MoveHomeSectionViewObject Section) {
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the header uses the same lifecycle owner.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChildChanged((app.databinding.ThreeColumnBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChildChanged(app.databinding.ThreeColumnBinding child, int childBindingFieldId) {
        switch (childBindingFieldId) {
            case 0: {
                synchronized(this) {
                        // 0x1 lies outside the 0x6 mask, so the pass that returning true requests
                        // only reruns the header.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoveHomeSectionViewObject section = this.section;
        String sectionDescription = null;
        java.lang.String sectionTitle = null;
        boolean sectionTitleNotEmpty = false;
        boolean sectionDescriptionNotEmpty = false;

        if ((dirtyFlags & 0x6L) != 0) {
            // With a null section, title and description stay null, so both not-empty flags end up
            // false.
            if (section != null) {
                sectionTitle = section.getTitle();
                sectionDescription = section.getDescription();
            }
            // TextUtils.isEmpty counts both null and "" as empty. Example: title "Deals" with
            // description "" gives true and false, so titleText gets toVisibility(true) and
            // moreText gets toVisibility(false).
            sectionTitleNotEmpty = !TextUtils.isEmpty(sectionTitle);
            sectionDescriptionNotEmpty = !TextUtils.isEmpty(sectionDescription);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // titleText shows the title and moreText shows the description.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, sectionTitle);
            this.titleText.setVisibility(BindingAdapters.toVisibility(sectionTitleNotEmpty));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreText, sectionDescription);
            this.moreText.setVisibility(BindingAdapters.toVisibility(sectionDescriptionNotEmpty));
        }
        // Runs on every pass, even when only the header bit 0x1 was set.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
