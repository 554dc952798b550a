/*
 * A concrete binding for a status layout that shows a text and colors it according to a nullable
 * selected flag. Each setter records which value changed in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those flags under the object's lock, and updates only the
 * parts whose bit is set. The constructor maps three views from the root, clears their tags and
 * marks everything dirty, so the first pass applies both the text and the color.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ToggleTextBinding2 extends app.databinding.StatusBinding
{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the image view's id to slot 2 of the array that mapBindings fills. As the private
     * constructor's casts show, the layout and the text view take slots 0 and 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(net.sytador.common.R.id.status_img_iv, 2);
    }

    public ToggleTextBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a three-slot array, which the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToggleTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the layout and the text view, which mapBindings read while filling
        // the array.
        this.mStatusLayout.setTag(null);
        this.mStatusText.setTag(null);
        setRootTag(root);
        // Ends construction by marking everything dirty and requesting a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the value rather than ORing it in. 0x4 matches both masks used in
                // executeBindings (0x4 & 0x5 and 0x4 & 0x6 are both 4), so any single bit this
                // overwrites is still covered.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending binding, including the rebind-all bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false. A value of the wrong type for a known id throws
        // ClassCastException at the cast.
        if (60 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (124 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            // Bit 0x1 reaches only the color block: 0x1 & 0x5 is 1 but 0x1 & 0x6 is 0, so the text
            // is not set again.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this property id are told of the change before the rebind is requested.
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized(this) {
            // Bit 0x2 reaches only the text block, because 0x2 & 0x5 is 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change can never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during
            // binding sets fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = mSelected;
        java.lang.String text = mText;
        // Stays 0 when the color block is skipped, but in that case it is not applied either,
        // because the same mask guards setTextColor.
        int statusTextColor = 0;

        // safeUnbox turns a null selected into false, so an unset flag gets the second color.
        if ((dirtyFlags & 0x5L) != 0) {



                // read safeUnbox(selected)
                boolean selectedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x5L) != 0) {
                // Bits 0x10 and 0x8 record which color branch was taken, and only on the local
                // copy of the flags.
                if(selectedSafeUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // the text color follows the selected state
                statusTextColor = selectedSafeUnbox ? getColorFromResource(mStatusText, 2131099776) : getColorFromResource(mStatusText, 2131099653);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The library adapter compares the new text with the current one before setting it, so
            // an unchanged string does not trigger a new layout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mStatusText, text);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Guarded by the same mask as the color computation, so the color applied here is
            // always the one just computed.
            this.mStatusText.setTextColor(statusTextColor);
        }
    }
    // 0x1: selected, 0x2: text, 0x4: rebind all, 0x8/0x10: text color branch
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
