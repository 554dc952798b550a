/*
 * Concrete binding that fills two text views from a FurusatoInfoItem and routes three clicks to a
 * ModuleViewModel. Setters store a value, set a bit in mDirtyFlags and request a rebind;
 * executeBindings then takes and clears the flags under the lock and updates only the views whose
 * bits are set. The listeners are attached on a full refresh, and each click reads the item, the
 * view model and a log string from fields at click time. Later setter calls therefore change what
 * a click sends without the listeners being attached again.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.view.View;

import androidx.databinding.ViewDataBinding;


import net.sytador.common.module.data.FurusatoInfoItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class FurusatoInfoBinding2 extends FurusatoInfoBinding implements GoodsClickListener.ClickListener {

    /**
     * There are no included layouts, so mapBindings receives null for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 6 through 12 of the bindings array; slots 0 through 5 are not in
        // this table, and the constructor reads them from the array and clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362811, 6);
        sViewsWithIds.put(2131362809, 7);
        sViewsWithIds.put(2131362810, 8);
        sViewsWithIds.put(2131362812, 9);
        sViewsWithIds.put(2131362814, 10);
        sViewsWithIds.put(2131362807, 11);
        sViewsWithIds.put(2131362808, 12);
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView titleText;
    private final android.widget.TextView txtZipcods;
    private final android.widget.TextView txtNetTax;
    // listeners
    private final android.view.View.OnClickListener guideClickListener;
    /**
     * All three listeners are built once in the constructor and attached in executeBindings only
     * when the 0x40 bit is set.
     */
    private final android.view.View.OnClickListener moreClickListener;
    private final android.view.View.OnClickListener donationClickListener;

    public FurusatoInfoBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 13-slot array, indices 0 to 12, that the private
        // constructor then casts view by view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FurusatoInfoBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // Tags on the views this binding writes to are reset to null once mapping is done.
        this.detailInfoLayout.setTag(null);
        this.demoInfoLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.txtZipcods = (android.widget.TextView) bindings[2];
        this.txtZipcods.setTag(null);
        this.txtNetTax = (android.widget.TextView) bindings[3];
        this.txtNetTax.setTag(null);
        // Associates this binding with the root view so the library can find the binding from that
        // view.
        setRootTag(root);
        // listeners
        guideClickListener = new GoodsClickListener(this, 3);
        // The integers 1, 2 and 3 match the cases in onClick: 1 goes on the title text, 2 on
        // demoInfoLayout and 3 on detailInfoLayout.
        moreClickListener = new GoodsClickListener(this, 1);
        donationClickListener = new GoodsClickListener(this, 2);
        // Marks everything dirty so the first executeBindings both attaches the listeners and sets
        // the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit and replaces the flags instead of ORing them in,
                // because 0x40 alone passes both tests in executeBindings: 0x40 & 0x41 and 0x40 &
                // 0x40 are both non-zero.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x4 to 0x20 bits that executeBindings
            // does not test.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the numeric variable id to the typed setter, and a value of the wrong type
     * throws ClassCastException at the cast. Unknown ids return false, so a caller can tell the
     * variable does not belong to this layout.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (94 == variableId) {
            setItem((FurusatoInfoItem) variable);
        }
        else if (175 == variableId) {
            setWishViewModel((net.sytador.common.module.WishViewModel) variable);
        }
        else if (10 == variableId) {
            setDonationLogInfo((java.lang.String) variable);
        }
        else if (8 == variableId) {
            setGuideLogInfo((java.lang.String) variable);
        }
        else if (173 == variableId) {
            setViewModel((ModuleViewModel) variable);
        }
        else if (9 == variableId) {
            setMoreLogInfo((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and there is nothing
        // to react to.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock so that a setter running during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGetAmt = null;
        java.lang.String itemGetMunicipality = null;
        net.sytador.common.module.data.FurusatoInfoItem item = mItem;

        // 0x41 means the item changed (0x1) or a full refresh is due (0x40). For example, after
        // setItem alone the flags are 0x1, 0x1 & 0x41 = 0x1, so the texts update, while 0x1 & 0x40
        // = 0, so the listeners are not touched.
        if ((dirtyFlags & 0x41L) != 0) {



                // With a null item both strings stay null, and the two text views are then set
                // from null values.
                if (item != null) {
                    // read item.municipality
                    itemGetMunicipality = item.getMunicipality();
                    // read item.amt
                    itemGetAmt = item.getAmt();
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners are set only on a full refresh; they never need resetting on later changes
            // because onClick reads the fields when the click happens.
            this.detailInfoLayout.setOnClickListener(guideClickListener);
            this.demoInfoLayout.setOnClickListener(donationClickListener);
            this.titleText.setOnClickListener(moreClickListener);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // Runs on the same 0x41 condition as the reads above, so the text views receive the
            // values just read from the item.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtZipcods, itemGetMunicipality);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNetTax, itemGetAmt);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View view) {
        // Each case copies the fields it needs into locals, then calls the view model only when
        // both the view model and the item are non-null, and otherwise does nothing. An unknown
        // sourceId matches no case and is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                net.sytador.common.module.data.FurusatoInfoItem item = mItem;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // regionName
                java.lang.String regionName = mRegionName;
                // viewModel
                ModuleViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null && item != null
                boolean viewModelJavaLangObjectNullItemJavaLangObjectNull = false;
                viewModelJavaLangObjectNullItemJavaLangObjectNull = (viewModelJavaLangObjectNull) && ((item) != (null));


                if (viewModelJavaLangObjectNullItemJavaLangObjectNull) {



                    // Case 1, the title text, sends the item's more URL together with the string
                    // stored by setMoreLogInfo in mRegionName.
                    viewModel.onClickWithLogInfo(item.getMoreUrl(), regionName);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item
                net.sytador.common.module.data.FurusatoInfoItem item = mItem;
                // thumbnailUrl
                java.lang.String thumbnailUrl = mThumbnailUrl;
                // viewModel
                ModuleViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null && item != null
                boolean viewModelJavaLangObjectNullItemJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                viewModelJavaLangObjectNullItemJavaLangObjectNull = (viewModelJavaLangObjectNull) && ((item) != (null));


                if (viewModelJavaLangObjectNullItemJavaLangObjectNull) {


                    // Case 2 sends the donation simulation URL together with the string stored by
                    // setDonationLogInfo in mThumbnailUrl.
                    viewModel.onClickWithLogInfo(item.getDonationSimulationUrl(), thumbnailUrl);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                ModuleViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // item
                net.sytador.common.module.data.FurusatoInfoItem item = mItem;
                // viewModel != null && item != null
                boolean viewModelJavaLangObjectNullItemJavaLangObjectNull = false;
                // priceLabel
                java.lang.String priceLabel = mPriceLabel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                viewModelJavaLangObjectNullItemJavaLangObjectNull = (viewModelJavaLangObjectNull) && ((item) != (null));


                if (viewModelJavaLangObjectNullItemJavaLangObjectNull) {


                    // Case 3 sends the guide URL together with the string stored by
                    // setGuideLogInfo in mPriceLabel.
                    viewModel.onClickWithLogInfo(item.getFurusatoGuideUrl(), priceLabel);
                }
                break;
            }
        }
    }

    /**
     * This is the only setter whose bit, 0x1, is tested in executeBindings, so it is the only
     * setter whose change redraws the texts; notifyPropertyChanged reports the change under the
     * same id 94 that setVariable dispatches on.
     */
    public void setItem(net.sytador.common.module.data.FurusatoInfoItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    /**
     * Only stores the reference; it sets no dirty bit, sends no notification and requests no
     * rebind.
     */
    public void setWishViewModel(net.sytador.common.module.WishViewModel WishViewModel) {
        this.mWishViewModel = WishViewModel;
    }

    /**
     * The value is read by case 2 of onClick; its 0x4 bit requests a rebind, but executeBindings
     * does not test that bit, so no view changes.
     */
    public void setDonationLogInfo(java.lang.String DonationLogInfo) {
        this.mThumbnailUrl = DonationLogInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * The value is read by case 3 of onClick; its 0x8 bit triggers a rebind pass that updates no
     * view.
     */
    public void setGuideLogInfo(java.lang.String GuideLogInfo) {
        this.mPriceLabel = GuideLogInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Case 1, 2 and 3 of onClick all read the new view model when the next click happens; its 0x10
     * bit is not tested in executeBindings.
     */
    public void setViewModel(ModuleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    /**
     * The value is read by case 1 of onClick; its 0x20 bit triggers a rebind pass that updates no
     * view.
     */
    public void setMoreLogInfo(java.lang.String MoreLogInfo) {
        this.mRegionName = MoreLogInfo;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
