/*
 * Binds a layout that arranges four included history item bindings, two labels, an image and four
 * divider views against three ConstraintLayout guidelines. One bindable input, a
 * TransactionHistory selection, is set through setSelection and has no getter here. Instances are
 * made with the two inflate overloads.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.menu.TransactionHistory;

public abstract class GuidelineBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView labelA;

    @NonNull
    public final AppCompatTextView labelB;

    /**
     * Each slot is the binding of an included item layout, so its views are reached through it
     * rather than directly.
     */
    @NonNull
    public final HistoryItemBinding slotA;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final HistoryItemBinding slotB;

    @NonNull
    public final HistoryItemBinding slotC;

    @NonNull
    public final HistoryItemBinding slotStart;

    /**
     * Guidelines only position other views and draw nothing; they are exposed so code can read or
     * move them.
     */
    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideMiddle;

    @NonNull
    public final View dividerA;

    @NonNull
    public final View dividerB;

    @NonNull
    public final View dividerC;

    @NonNull
    public final View dividerD;

    /**
     * Stored only by the subclass's setSelection; nothing in this class reads it back.
     */
    @Bindable
    protected TransactionHistory mSelection;

    /**
     * Four parameters share HistoryItemBinding, three share Guideline and four share View, so a
     * swapped argument compiles and misassigns the field.
     */
    protected GuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount, HistoryItemBinding slotA, Guideline guideStart, Guideline guideEnd, Guideline guideMiddle, ImageView imageView, HistoryItemBinding slotB, HistoryItemBinding slotC, HistoryItemBinding slotStart, AppCompatTextView labelA, AppCompatTextView labelB, View dividerA, View dividerB, View dividerC, View dividerD) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelA = labelA;
        this.labelB = labelB;
        this.slotA = slotA;
        this.imageView = imageView;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotStart = slotStart;
        this.guideStart = guideStart;
        this.guideEnd = guideEnd;
        this.guideMiddle = guideMiddle;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
        this.dividerC = dividerC;
        this.dividerD = dividerD;
    }

    /**
     * Null is allowed, so a selection can be cleared as well as set.
     */
    public abstract void setSelection(@Nullable TransactionHistory selection);

    @NonNull
    public static GuidelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GuidelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed layout id; a non-null component replaces the default passed by the
        // three-argument overload.
        return ViewDataBinding.<GuidelineBinding>inflateInternal(inflater, 2131558836, root, attachToRoot, component);
    }

}
