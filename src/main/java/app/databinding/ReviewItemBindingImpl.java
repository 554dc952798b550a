/*
 * Binds a review view state onto a review row. Five star frames get background drawables, several
 * texts get grade wording, reward lines and the description, and their visibilities come from the
 * state. Four click callbacks, one each for the name text, two rows and the root layout, all
 * forward the clicked view to one listener supplied through setClickListener. setReviewItem marks
 * bit 0x1, setClickListener marks 0x2, and invalidateAll sets 0x4. executeBindings attaches the
 * callbacks only under 0x4 and rewrites texts, drawables and visibilities under 0x1 or 0x4.
 * Because onClick reads the listener field when a click happens, changing the listener needs no
 * view update.
 */
package app.databinding;

import android.view.View;

import net.sytador.common.R;

import app.binding.adapter.BindingAdapters;

public class ReviewItemBindingImpl extends ReviewItemBinding5 implements callback.GoodsClickListener.ClickListener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frame_question, 12);
        sViewsWithIds.put(R.id.frame_answer, 13);
        sViewsWithIds.put(R.id.row1, 14);
        sViewsWithIds.put(R.id.frame_helpful, 15);
        sViewsWithIds.put(R.id.frame_report, 16);
        sViewsWithIds.put(R.id.frame_report2, 17);
        sViewsWithIds.put(R.id.frame_report3, 18);
        sViewsWithIds.put(R.id.frame_report4, 19);
        sViewsWithIds.put(R.id.frame_report5, 20);
        // Ten ids map to slots 12 to 21 of the 22-slot array. Slots 0 to 11 are tagged views: the
        // root, five star frames kept as private fields, and six views handed to the superclass.
        sViewsWithIds.put(R.id.badge, 21);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.FrameLayout frameStar1;
    private final android.widget.FrameLayout frameStar2;
    private final android.widget.FrameLayout frameStar3;
    private final android.widget.FrameLayout frameStar4;
    private final android.widget.FrameLayout frameStar5;
    /**
     * There is one callback per clickable view, each with its own source id: 1 for the root
     * layout, 2 for row1, 3 for row2 and 4 for nameText, as wired in executeBindings.
     */
    private final android.view.View.OnClickListener callback2;
    private final android.view.View.OnClickListener callback4;
    private final android.view.View.OnClickListener callback3;
    private final android.view.View.OnClickListener callback1;

    public ReviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ReviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            );
        // mapBindings found these views through their binding tags. The tags are cleared now that
        // the views are held in fields.
        this.nameText.setTag(null);
        this.row1.setTag(null);
        this.row2.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameStar1 = (android.widget.FrameLayout) bindings[3];
        this.frameStar1.setTag(null);
        this.frameStar2 = (android.widget.FrameLayout) bindings[4];
        this.frameStar2.setTag(null);
        this.frameStar3 = (android.widget.FrameLayout) bindings[5];
        this.frameStar3.setTag(null);
        this.frameStar4 = (android.widget.FrameLayout) bindings[6];
        this.frameStar4.setTag(null);
        this.frameStar5 = (android.widget.FrameLayout) bindings[7];
        this.frameStar5.setTag(null);
        this.row6.setTag(null);
        this.reviewText.setTag(null);
        this.reviewText1.setTag(null);
        setRootTag(root);
        // listeners
        callback2 = new callback.GoodsClickListener(this, 2);
        callback4 = new callback.GoodsClickListener(this, 4);
        callback3 = new callback.GoodsClickListener(this, 3);
        callback1 = new callback.GoodsClickListener(this, 1);
        // Leaves only bit 0x4, so the first pass both attaches the four callbacks and fills every
        // view from whatever review item is set. With no item, the int visibilities stay 0, which
        // is View.VISIBLE, while reviewText1 is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (149 == variableId) {
            setReviewItem((net.sytador.common.newweb.review.ReviewViewState) variable);
        }
        else if (128 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReviewItem(net.sytador.common.newweb.review.ReviewViewState ReviewItem) {
        this.mReviewItem = ReviewItem;
        synchronized(this) {
            // Bit 0x1 is part of mask 0x5 in executeBindings, so this single bit is enough to
            // refresh every item-derived view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 is in neither mask that executeBindings tests, so the rebind requested here
            // updates no view. The new listener is used the next time onClick runs.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }

    /**
     * The superclass is given zero local fields, so nothing is observed and there is never a field
     * change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock. A setter that runs during the pass sets
        // its bit again and requests a later pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.newweb.review.ReviewViewState reviewItem = mReviewItem;
        java.lang.String reviewItemType = null;
        int reviewItemContentVisibility = 0;
        int reviewItemReviewTextVisibility = 0;
        boolean contentLengthBiggerThanZero = false;
        boolean reviewItemRow1Visible = false;
        android.text.SpannableString reviewItemUserReview = null;
        android.text.SpannableString reviewItemCreateDate = null;
        java.lang.String reviewItemContent = null;
        java.lang.String reviewItemGradeStar = null;
        int reviewItemStar1 = 0;
        int reviewItemStar3 = 0;
        int reviewItemStar5 = 0;
        int reviewItemAnswerVisibility = 0;
        int reviewItemStar2 = 0;
        int reviewItemStar4 = 0;

        // Mask 0x5 is the item bit 0x1 plus the refresh bit 0x4. For example, flags of 0x2 left by
        // setClickListener give 0x2 & 0x5 = 0, so this block and the view updates below are
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null review item skips every getter and keeps the defaults: drawable ids of 0,
                // visibilities of 0, a false upload flag, and null texts.
                if (reviewItem != null) {
                    // read reviewItem.getStar3Drawable()
                    reviewItemStar3 = reviewItem.getStar3Drawable();
                    // read reviewItem.getReviewRewardSubVisibility()
                    reviewItemAnswerVisibility = reviewItem.getReviewRewardSubVisibility();
                    // read reviewItem.getShowUploadBtn()
                    reviewItemRow1Visible = reviewItem.getShowUploadBtn();
                    // read reviewItem.getStar1Drawable()
                    reviewItemStar1 = reviewItem.getStar1Drawable();
                    // read reviewItem.getGradeWording()
                    reviewItemGradeStar = reviewItem.getGradeWording();
                    // read reviewItem.getStar2Drawable()
                    reviewItemStar2 = reviewItem.getStar2Drawable();
                    // read reviewItem.getReviewRewardMainVisibility()
                    reviewItemReviewTextVisibility = reviewItem.getReviewRewardMainVisibility();
                    // read reviewItem.getDescription()
                    reviewItemContent = reviewItem.getDescription();
                    // read reviewItem.getStar4Drawable()
                    reviewItemStar4 = reviewItem.getStar4Drawable();
                    // read reviewItem.getReviewRewardMain()
                    reviewItemUserReview = reviewItem.getReviewRewardMain();
                    // read reviewItem.getStar5Drawable()
                    reviewItemStar5 = reviewItem.getStar5Drawable();
                    // read reviewItem.getReviewRewardSub()
                    reviewItemCreateDate = reviewItem.getReviewRewardSub();
                }


                // The description is shown in reviewText1 only when it is non-empty. With "abc",
                // length 3 > 0 makes it VISIBLE; with null or "", the flag stays false and the
                // view is GONE with null text.
                if (reviewItemContent != null) {
                    // read reviewItemContent.length()
                    reviewItemType = reviewItemContent;
                    contentLengthBiggerThanZero = reviewItemContent.length() > 0;
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(contentLengthBiggerThanZero) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read contentLengthBiggerThanZero? android.view.View.VISIBLE : android.view.View.GONE
                    reviewItemContentVisibility = ((contentLengthBiggerThanZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Callbacks are attached only on a full refresh. They are the same objects for the
        // binding's whole life, so item updates need not attach them again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.nameText.setOnClickListener(callback4);
            this.row1.setOnClickListener(callback2);
            this.row2.setOnClickListener(callback3);
            this.rootLayout.setOnClickListener(callback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // row1 takes a boolean converted by BindingAdapters. The other visibilities arrive from
            // reviewItem as int values passed straight to setVisibility.
            this.row1.setVisibility(BindingAdapters.toVisibility(reviewItemRow1Visible));
            // TextViewBindingAdapter.setText takes any CharSequence, so the spannable reward lines
            // reach the views with their spans intact.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.row2, reviewItemCreateDate);
            this.row2.setVisibility(reviewItemAnswerVisibility);
            // Each star frame's background is the drawable id the state returns. A value of 0
            // removes the background instead of loading a drawable.
            this.frameStar1.setBackgroundResource(reviewItemStar1);
            this.frameStar2.setBackgroundResource(reviewItemStar2);
            this.frameStar3.setBackgroundResource(reviewItemStar3);
            this.frameStar4.setBackgroundResource(reviewItemStar4);
            this.frameStar5.setBackgroundResource(reviewItemStar5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.row6, reviewItemGradeStar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewText, reviewItemUserReview);
            this.reviewText.setVisibility(reviewItemReviewTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewText1, reviewItemType);
            this.reviewText1.setVisibility(reviewItemContentVisibility);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Every source id runs the same step, forwarding the clicked view to the listener current
        // at click time, so the four views share one handler. A null listener makes clicks do
        // nothing, and an id outside 1 to 4 matches no case.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reviewItem
        flag 1 (0x2L): clickListener
    flag mapping end*/
}
