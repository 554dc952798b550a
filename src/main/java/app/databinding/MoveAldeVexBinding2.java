/*
 * Binds a section header from a MoveAldeVexSectionViewObject into three text views; the other
 * views are found by id and passed to AldeVexSectionBinding. Setting the section with variable id
 * 94 sets bit 0x1 and asks for a rebind. executeBindings then reads title, description and
 * moreButton, chooses between a string resource and the title for moreText, and writes the three
 * texts plus titleText's visibility. Nothing is observed, so only the setter or invalidateAll
 * starts a pass.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.move.domain.models.aldevex.MoveAldeVexSectionViewObject;

public class MoveAldeVexBinding2 extends AldeVexSectionBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Three views found only by id take slots 4 to 6. Tagged views take 1 to 3 and the root
        // takes 0, which makes the seven-element array.
        sViewsWithIds.put(2131363864, 4);
        sViewsWithIds.put(2131363208, 5);
        sViewsWithIds.put(2131363281, 6);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public MoveAldeVexBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private  MoveAldeVexBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[5]
                , (android.view.View) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.moreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies in the 3L mask, so the first pass fills the texts even before any
                // section is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (94 == variableId) {
            setSectionViewObject((net.sytador.common.move.domain.models.aldevex.MoveAldeVexSectionViewObject) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSectionViewObject(@Nullable net.sytador.common.move.domain.models.aldevex.MoveAldeVexSectionViewObject SectionViewObject) {
        this.sectionViewObject = SectionViewObject;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        MoveAldeVexSectionViewObject sectionViewObject = this.sectionViewObject;
        boolean sectionViewObjectMOREUnwrapped = false;
        java.lang.String sectionViewObjectMoreButton = null;
        java.lang.String sectionViewObjectTitle = null;
        boolean sectionViewObjectTITLEUnwrapped = false;
        java.lang.String sectionViewObjectDescription = null;
        boolean sectionViewObjectMOREUnwrappedSectionViewObjectTitlejava_lang_Stringmoretext = false;

        // 3L is bit 0x1 (section set) plus bit 0x2 (full pass).
        if ((dirtyFlags & 3L) != 0) {


                // A null section leaves all three strings null. The title then counts as empty,
                // and the description counts as empty, which hides titleText.
                if (sectionViewObject != null) {
                    // read sectionViewObject.moreButton
                    sectionViewObjectMoreButton = sectionViewObject.getMoreButton();
                    // read sectionViewObject.title
                    sectionViewObjectTitle = sectionViewObject.getTitle();
                    // read sectionViewObject.description
                    sectionViewObjectDescription = sectionViewObject.getDescription();
                }


                // read TextUtils.isEmpty(sectionViewObject.title)
                sectionViewObjectTITLEUnwrapped = TextUtils.isEmpty(sectionViewObjectTitle);
                // read !TextUtils.isEmpty(sectionViewObject.description)
                sectionViewObjectMOREUnwrapped = !TextUtils.isEmpty(sectionViewObjectDescription);


            if ((dirtyFlags & 3L) != 0) {
                if(sectionViewObjectTITLEUnwrapped) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(sectionViewObject.title) ? fallback string : sectionViewObject.title
                sectionViewObjectMOREUnwrappedSectionViewObjectTitlejava_lang_Stringmoretext = sectionViewObjectTITLEUnwrapped;
        }
        java.lang.String moreTextAndroidStringMoreTextMoreTextString = null;
        if ((dirtyFlags & 3L) != 0) {

            // Example: a title that is null or "" makes TextUtils.isEmpty true, so moreText shows
            // the string resource. A title of "Deals" gives false, so moreText shows "Deals".
            if(sectionViewObjectMOREUnwrappedSectionViewObjectTitlejava_lang_Stringmoretext) {
                    moreTextAndroidStringMoreTextMoreTextString = moreText.getResources().getString(2131886878);
            }
            else {
                    moreTextAndroidStringMoreTextMoreTextString = sectionViewObjectTitle;
            }
        }
        if ((dirtyFlags & 3L) != 0) {

            // Following the reads above, titleText shows the description, subtitleText the
            // moreButton text, and moreText the choice made just before.
            TextViewBindingAdapter.setText(this.titleText, sectionViewObjectDescription);
            // toVisibility receives true only for a non-empty description. An empty or null
            // description passes false, which changes titleText's visibility whatever way that
            // adapter maps false.
            this.titleText.setVisibility(app.binding.adapter.BindingAdapters.toVisibility(sectionViewObjectMOREUnwrapped));
            TextViewBindingAdapter.setText(this.subtitleText, sectionViewObjectMoreButton);
            TextViewBindingAdapter.setText(this.moreText, moreTextAndroidStringMoreTextMoreTextString);
        }
    }

    /* flag mapping
        flag 0 (0x1L): sectionViewObject
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(sectionViewObject.title) ? fallback string : sectionViewObject.title
        flag 3 (0x8L): TextUtils.isEmpty(sectionViewObject.title) ? fallback string : sectionViewObject.title
    flag mapping end*/
}
