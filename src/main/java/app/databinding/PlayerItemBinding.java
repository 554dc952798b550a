/*
 * Binds a player item layout with no data expressions. The views are a root LinearLayout, a
 * Button, an ExoPlayer PlayerView, an ImageView and a TextView. The constructor fills five slots
 * through mapBindings, keeps the root in a private field and passes the other four to the
 * superclass. executeBindings only clears the single dirty bit, so views are never written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public class PlayerItemBinding extends PlayerBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Four views are located by id, at slots 1 to 4. Slot 0 is the root, which the constructor
        // casts to LinearLayout.
        sViewsWithIds.put(2131364538, 1);
        sViewsWithIds.put(2131363026, 2);
        sViewsWithIds.put(2131362603, 3);
        sViewsWithIds.put(2131362151, 4);
    }
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;

    public PlayerItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PlayerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (PlayerView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Removes the tag mapBindings used to find the root, before setRootTag stores this binding
        // on it.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag. Setting it keeps hasPendingBindings true until the next
            // executeBindings.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
