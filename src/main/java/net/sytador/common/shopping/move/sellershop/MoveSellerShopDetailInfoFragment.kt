/*
 * Shows a seller shop's detail info in a fragment whose arguments carry the popup data, a
 * parcelable selection callback and an optional popup view interface. newInstance packs these into
 * a Bundle. onCreateView inflates ShopPopupBinding, unpacks the arguments into private fields,
 * hands the data and callback to the binding, and fills a ComposeView with one title/value row per
 * info entry. The fields are read only after init has filled them, so the call order in
 * onCreateView matters.
 */
package net.sytador.common.shopping.move.sellershop

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ShopPopupBinding
import logging.Logger as Log
import net.sytador.common.move.domain.models.sellershop.ShopPopupInfoViewObject
import net.sytador.common.shopping.move.srp.MovePopupViewInterface
import app.ui.theme.AppLocals.LocalExtendColors
import app.ui.theme.AppLocals.LocalExtendDimensions
import app.ui.theme.AppLocals.LocalExtendTypography
import app.ui.theme.AppLocals.provideAppLocals

@AndroidEntryPoint
class MoveSellerShopDetailInfoFragment : Hilt_MoveSellerShopDetailInfoFragment() {

    companion object {
        /**
         * The keys "data", "interface" and "popupInterface" must match those read in init; mpvi
         * may be null, and then viewInterface stays null.
         */
        fun newInstance(data: ShopPopupInfoViewObject, popupInterface: ItemSelectedHelper, mpvi: MovePopupViewInterface?): MoveSellerShopDetailInfoFragment {
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            bundle.putParcelable("interface", mpvi)
            bundle.putParcelable("popupInterface", popupInterface)
            val fragment = MoveSellerShopDetailInfoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Parcelable so an instance can travel in the fragment arguments; describeContents is fixed at
     * 0, which leaves implementers to write the parcel and supply its creator.
     */
    interface ItemSelectedHelper : Parcelable {

        fun onMailSelected(mailTo: String)
        fun onUrlSelected(url: String)
        fun onCallSelected(callNumber: String)

        override fun describeContents(): Int = 0
    }

    /**
     * Assigned in onCreateView before anything else reads it; touching it earlier throws because
     * it is lateinit.
     */
    lateinit var fragmentBinding: ShopPopupBinding

    private var viewInterface: MovePopupViewInterface? = null
    private var popupInterface: ItemSelectedHelper? = null
    private var popupData: ShopPopupInfoViewObject? = null


    /**
     * Reads the three arguments in order; if any read throws, the exception is logged and the
     * later fields keep their old values, so popupData can remain null.
     */
    private fun init() {
        try {
            popupInterface = arguments?.getParcelable("popupInterface")
            viewInterface = arguments?.getParcelable("interface")
            popupData = arguments?.getParcelable<ShopPopupInfoViewObject>("data") as ShopPopupInfoViewObject
        } catch (e: Throwable) {
            Log.d(e)
        }
    }

    private fun initView() {
        fragmentBinding.setPopupInfo(popupData)
        fragmentBinding.setItemSelectedHelper(popupInterface)
        // Skipped when no "interface" argument was given.
        viewInterface?.hidePopupAt(0)
    }

    private fun setInfo() {
        fragmentBinding.composeView.apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, rather
            // than when the view detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                provideAppLocals(LocalContext.current, null, null, false) {
                    val colors = LocalExtendColors.current
                    val typography = LocalExtendTypography.current
                    val dimensions = LocalExtendDimensions.current
                    // A null popupData or a null info list leaves the Column empty, and an empty
                    // list does the same.
                    val info = popupData?.info
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensions.spacing.spacing8),
                        verticalArrangement = Arrangement.spacedBy(dimensions.spacing.spacing8),
                        horizontalAlignment = Alignment.Start
                    ) {
                        info?.let {
                            // The loop variable shadows the outer info; each entry becomes one Row
                            // with its title on the left and its value on the right.
                            for (info in it) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(dimensions.spacing.spacing10),
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    // 2131099722 is a color resource id
                                    Text(modifier = Modifier.weight(1f),
                                        text = info.title,
                                        color = colors.colorResource(2131099722),
                                        style = typography.couponText().copy(fontWeight = FontWeight.Bold)
                                    )
                                    // With weights 1 and 3.3, the value takes 3.3/4.3, about 77%,
                                    // of the row width left after the spacing, and the bold title
                                    // takes the rest.
                                    Text(modifier = Modifier.weight(3.3f),
                                        text = info.value,
                                        color = colors.colorResource(2131099722),
                                        style = typography.couponText()
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Inflation must come first because the other three steps use fragmentBinding, and init must
     * precede initView and setInfo, which read the fields it fills.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentBinding = ShopPopupBinding.inflate(inflater, container, false)
        init()
        initView()
        setInfo()
        return fragmentBinding.root
    }

}
