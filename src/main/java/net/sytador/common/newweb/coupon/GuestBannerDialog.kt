/*
 * Full-screen bottom sheet that shows an event banner's image, text and button text. The sign-in
 * button closes the sheet and passes the banner's connect URL to onGuestSignin, after rewriting
 * its host.
 */
package net.sytador.common.newweb.coupon

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialog

import app.databinding.IconTextButtonsBinding
import app.util2.ImageLoader
import app.util2.ImageType

import net.sytador.common.AppInitializer
import net.sytador.common.R

class GuestBannerDialog(context: Context, private val guestBannerInfo: EventBanner, private val onGuestSignin: (String) -> Unit) : BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme) {
    private lateinit var binding: IconTextButtonsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireNotNull throws if the inflated layout has no data binding, so the lateinit
        // binding is always set once onCreate returns.
        binding = requireNotNull(DataBindingUtil.bind<IconTextButtonsBinding>(View.inflate(context, R.layout.section_icon_text_buttons, null)))

        setContentView(binding.root)
        // Stretches the sheet window to the full width and height of the screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        binding.closeButton.setOnClickListener { onCloseClick(this, it) }
        binding.subtitleView.text = guestBannerInfo.text
        // The title view shows the banner's buttonText and acts as the sign-in button.
        binding.titleView.text = guestBannerInfo.buttonText
        ImageLoader.loadInto(context, guestBannerInfo.imageUrl, binding.iconView, ImageLoader.createOptionsWithPlaceholder(ImageType.BANNER))
        binding.titleView.setOnClickListener { onSigninClick(this, it) }

        window?.attributes?.windowAnimations = R.style.CustomBottomSheetAnimation
    }

    companion object {
        private fun onCloseClick(guestDialog: GuestBannerDialog, view: View) {
            guestDialog.dismiss()
        }

        /**
         * Dismisses the sheet before invoking the callback, so the sheet is already closing when
         * the URL is handled.
         */
        private fun onSigninClick(guestDialog: GuestBannerDialog, view: View) {
            guestDialog.dismiss()
            // If the URL contains the fixed placeholder host, each occurrence is replaced with the
            // configured webSiteUrl; a path after it, such as "/login", is kept. Any other URL is
            // passed on unchanged.
            val url =  guestDialog.guestBannerInfo.connectUrl.let {
                if(it.contains("https://shop.example")) {
                    val webSiteUrl = AppInitializer.resourceInfo.webSiteUrl
                    it.replace("https://shop.example", webSiteUrl)
                } else {
                    it
                }
            }
            guestDialog.onGuestSignin(url)
        }
    }
}
