/*
 * Maps the result code of a coupon download response to view model calls. Success-like codes mark
 * the coupon and show a message, and some other codes show a message or check login. The rest send
 * a dialog side effect whose callbacks route user input back into the view model for the same
 * coupon.
 */
package net.sytador.common.shopping.coupon.viewmodel

import net.sytador.common.data.models.option.WebCouponResultData
import net.sytador.common.domain.models.coupon.CouponDataViewObject

/**
 * Handles the result of downloading the coupon that is currently being downloaded.
 * A non-empty [resultMessage] replaces the server message on success.
 */
internal fun handleCouponResult(data: WebCouponResultData, viewModel: CouponViewModel, resultMessage: String?, couponData: CouponDataViewObject) {
    var message = data.resultMsg
    // Does nothing when no download is in progress; the coupon number is the first element of the
    // pair set by PairStateReducer, and a null state throws.
    val downloadCouponNo = viewModel.getState()!!.currentDownloadingEvent?.first ?: return

    when (data.resultCode) {
        // Codes 1, -6 and -19 share this branch, which acts only when the response carries a
        // download_yn value and otherwise does nothing.
        1, -6, -19 -> {
            if (data.download_yn != null) {
                viewModel.updateDownloadCouponState(downloadCouponNo, "N")
                viewModel.showCouponInfoIfNeeded(data.couponNoticeYN)
                resultMessage?.takeIf { it.isNotEmpty() }?.let { message = it }
                viewModel.showMessage(message, false)
            }
        }
        -999 -> viewModel.checkLogin()
        -1001, -15, -2 -> viewModel.showMessage(message, false)
        -24 -> viewModel.sendSideEffect {
            // The dialog's callback asks the view model for fellow status of this same coupon.
            CouponViewModel.SideEffect.ShowRequestWishDialog(couponData.sellerCustNo) { viewModel.requestFellowStatus(couponData) }
        }
        -9999 -> {
            // A case-insensitive match on the server message chooses the password dialog over
            // mobile confirmation.
            if (message.contains("password", true)) {
                viewModel.sendSideEffect {
                    CouponViewModel.SideEffect.ShowRequestPasswordDialog { inputPassword ->
                        viewModel.requestPasswordConfirm(couponData, inputPassword)
                    }
                }
            } else {
                viewModel.sendSideEffect {
                    // The first callback requests validation of the entered phone parts, and the
                    // second verifies the entered code along with couponData; both pass onResult
                    // through.
                    CouponViewModel.SideEffect.ShowRequestMobileConfirmDialog(
                        { countryCode, hpNo1, hpNo2, hpNo3, onResult ->
                            viewModel.requestMobileValidation(countryCode, hpNo1, hpNo2, hpNo3, onResult)
                        },
                        { validateCode, countryCode, hpNo1, hpNo2, hpNo3, onResult ->
                            viewModel.verifyMobileCode(validateCode, countryCode, hpNo1, hpNo2, hpNo3, couponData, onResult)
                        }
                    )
                }
            }
        }
    }
}
