/*
 * Shows the title of a MoveCategoryMoreViewObject in a single text view. Setting the object marks
 * bit 0x1 and requests a rebind, and invalidateAll marks bit 0x2. executeBindings takes and clears
 * the flags under the lock. If either bit is set, it reads the title, which stays null when the
 * object is null, and writes it to the text view. hasPendingBindings only checks whether any flag
 * is still set.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public class MoveCategoryMoreBinding2 extends MoveCategoryMoreBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    private  long mDirtyFlags = -1L;
    static {
        // No view is looked up by id here; the only slot besides the root is the text view at
        // index 1.
        sViewsWithIds = null;
    }


    public MoveCategoryMoreBinding2(
            @androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MoveCategoryMoreBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Both the root and the text view are now held in fields, so their tags are cleared before
        // the root tag is set.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A setter that runs during this pass
            // therefore sets a fresh bit and gets its own rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingExpressionStringMoveCategoryMoreTitle = null;
        net.sytador.common.move.domain.models.home.MoveCategoryMoreViewObject moveCategoryMore = mMoveCategoryMore;

        // Mask 0x3 covers the variable bit 0x1 and the invalidate-all bit 0x2. For example, after
        // the constructor the flags are 0x2, and 0x2 & 0x3 is non-zero, so the first pass always
        // sets the text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (moveCategoryMore != null) {
                    // read moveCategoryMore.title
                    androidXDatabindingExpressionStringMoveCategoryMoreTitle = moveCategoryMore.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, androidXDatabindingExpressionStringMoveCategoryMoreTitle);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setMoveCategoryMore(@androidx.annotation.Nullable net.sytador.common.move.domain.models.home.MoveCategoryMoreViewObject MoveCategoryMore) {
        this.mMoveCategoryMore = MoveCategoryMore;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 94 is announced to listeners before the rebind is scheduled.
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 94 is accepted. Any other id leaves the state untouched and returns false.
        if (94 == variableId) {
            setMoveCategoryMore((net.sytador.common.move.domain.models.home.MoveCategoryMoreViewObject) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
