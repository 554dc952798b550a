/*
 * Inflates an image frame layout, then reads the popup interfaces and sort data from the fragment
 * arguments and records the display size. init and initView each run inside a try block that logs
 * and swallows any Throwable. A missing argument or a failed cast therefore leaves the fields at
 * their defaults and does not stop onCreateView from returning the view.
 */
package net.sytador.common.shopping.move.common

import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ImageFrameBinding2
import logging.Logger
import net.sytador.common.move.domain.models.MoveSortData
import net.sytador.common.shopping.move.srp.MovePopupViewInterface

@AndroidEntryPoint
class MoveBannerPopupFragment : Hilt_MoveBannerPopupFragment() {

    lateinit var fragmentBinding: ImageFrameBinding2

    private var sortInterface: MoveSortPopupInterface? = null
    private var popupViewInterface: MovePopupViewInterface? = null
    private var sortData: MutableList<MoveSortData> = ArrayList()

    private var screenHeight = 0
    private var screenWidth = 0

    private fun init() {
        try {
            sortInterface = arguments?.getParcelable("popupInterface")
            popupViewInterface = arguments?.getParcelable("interface")
            // If "data" is absent, casting null to MutableList throws and the catch logs it;
            // sortData keeps its empty list while the two interfaces are already assigned.
            sortData = arguments?.getParcelableArrayList<MoveSortData>("data") as MutableList<MoveSortData>
        } catch (e: Throwable) {
            Logger.d(e)
        }
    }

    private fun initView() {
        try {
            val dm = Point()
            // getSize puts the display width in x and the height in y.
            requireActivity().windowManager.defaultDisplay.getSize(dm)
            screenHeight = dm.y
            screenWidth = dm.x

        } catch (e: Throwable) {
            Logger.d(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentBinding = ImageFrameBinding2.inflate(inflater, container, false)

        init()
        initView()

        return fragmentBinding.root
    }

    companion object

    interface MoveSortPopupInterface : Parcelable
}
