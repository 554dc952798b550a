/*
 * Collects picker options into the shared PickerConfig through chained setters, each returning the
 * same builder, and launches the picker in start. start resolves the host's Context first, then
 * adjusts camera visibility and checks that an image adapter was set. It then lets the config
 * prepare defaults, apply settings and prepare resources, in that order, before building the
 * launch intent and starting it for a result.
 */
package imagepicker.builder

import android.graphics.drawable.Drawable
import com.sangcomz.fishbun.ui.picker.PickerActivity

class PickerBuilder internal constructor(private val fishBun: FishBun, private val fishton: PickerConfig) {
    /**
     * Request code under which the picker's result returns to the host's onActivityResult.
     */
    private var REQUEST_CODE = 27

    /**
     * Throws NullPointerException when neither host is still reachable or when no image adapter
     * was set; because the context is resolved first, a missing host is reported before a missing
     * adapter.
     */
    fun start() {
        val launcher = fishBun.createLauncher()
        val context = launcher.resolveContext()
        // Runs after all setters, so while view-more is enabled it overrides any value given to
        // setCameraVisible.
        syncViewMoreState()
        if (fishton.imageAdapter == null) throw NullPointerException("ImageAdapter is Null")

        fishton.prepareDefaults(context)
        fishton.applySettings()
        fishton.prepareResources(context)

        val intent = PickerActivity.Y.a(context, 0L, fishton.pickerTitle, 0)

        launcher.startActivityForResult(intent, REQUEST_CODE)
    }

    /**
     * With viewMoreEnabled, cameraVisible becomes true only for an empty viewMoreList; with it
     * disabled, cameraVisible is left as set.
     */
    private fun syncViewMoreState() {
        if (fishton.viewMoreEnabled) {
            fishton.cameraVisible = fishton.viewMoreList.isEmpty()
        }
    }

    fun exceptMimeType(exceptMimeTypeList: List<String>): PickerBuilder {
        fishton.exceptMimeTypeList = exceptMimeTypeList
        return this
    }

    fun setCameraVisible(isVisible: Boolean): PickerBuilder {
        fishton.cameraVisible = isVisible
        return this
    }

    fun setFullscreen(isFullscreen: Boolean): PickerBuilder {
        fishton.fullscreen = isFullscreen
        return this
    }

    /**
     * Column and row counts are stored as given, with no range check.
     */
    fun setGridLayout(col: Int, row: Int): PickerBuilder {
        fishton.gridColumn = col
        fishton.gridRow = row
        return this
    }

    fun setSpanCount(spanCount: Int): PickerBuilder {
        fishton.spanCount = spanCount
        return this
    }

    fun setAllViewTitle(allViewTitle: String): PickerBuilder {
        fishton.allViewTitle = allViewTitle
        return this
    }

    fun setFirebaseInterface(firebaseInterface: AnalyticsLogger): PickerBuilder {
        fishton.firebaseInterface = firebaseInterface
        return this
    }

    fun setDrawable(drawable: Drawable?): PickerBuilder {
        fishton.drawable = drawable
        return this
    }

    fun setInfoList(infoList: List<String>): PickerBuilder {
        fishton.infoList = infoList
        return this
    }

    fun setAutoCloseOnDone(AutoClose: Boolean): PickerBuilder {
        fishton.autoCloseOnDone = AutoClose
        return this
    }

    fun setAnimated(isAnimated: Boolean): PickerBuilder {
        fishton.animated = isAnimated
        return this
    }

    /**
     * Zero and negative counts are stored as 0, e.g. -5 becomes 0; positive values pass through
     * unchanged.
     */
    fun setSelectLimit(maxCount: Int): PickerBuilder {
        fishton.selectLimit = if (maxCount <= 0) 0 else maxCount
        return this
    }

    fun setNoPhotoMessage(message: String): PickerBuilder {
        fishton.noPhotoMessage = message
        return this
    }

    fun setMaxCountMessage(message: String): PickerBuilder {
        fishton.maxCountMessage = message
        return this
    }

    fun setMinCountMessage(message: String): PickerBuilder {
        fishton.minCountMessage = message
        return this
    }

    fun setAlreadyChosenMessage(message: String): PickerBuilder {
        fishton.alreadyChosenMessage = message
        return this
    }

    fun setDoneButtonText(doneButtonText: String?): PickerBuilder {
        fishton.doneButtonText = doneButtonText
        return this
    }

    fun setStatusBarColor(statusBarColor: Int): PickerBuilder {
        fishton.statusBarColor = statusBarColor
        return this
    }

    /**
     * Non-positive values fall back to 3, e.g. 0 or -2 become 3, while 5 stays 5.
     */
    fun setMinSpanCount(minSpanCount: Int): PickerBuilder {
        fishton.minSpanCount = if (minSpanCount <= 0) 3 else minSpanCount
        return this
    }

    fun setCheckboxColor(color: Int): PickerBuilder {
        fishton.checkboxColor = color
        return this
    }

    /**
     * Appends to the config's existing list rather than replacing it, so repeated calls add to
     * what earlier calls added.
     */
    fun addSelectedImages(selectedImages: List<String>): PickerBuilder {
        fishton.selectedImages.addAll(selectedImages)
        return this
    }

    fun setMimeTypeList(mimeTypes: List<String>): PickerBuilder {
        fishton.mimeTypeList = mimeTypes
        return this
    }
}
