/*
 * Starts the image picker from a host Activity or Fragment that is held only through weak
 * references. createBuilder resets the shared PickerConfig and hands it to a PickerBuilder. When
 * the builder starts, it asks for an ActivityLauncher, which reads the host at that moment and
 * uses it both as the Context and to launch for a result.
 */
package imagepicker.builder

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import imagepicker.adapter.ImageAdapter
import java.lang.ref.WeakReference

/**
 * use FishBun with Activity or Fragment
 *
 */
class FishBun {
    private val activityRef: WeakReference<Activity>
    private val fragmentRef: WeakReference<Fragment>

    private constructor(activity: Activity?, fragment: Fragment?) {
        activityRef = WeakReference(activity)
        fragmentRef = WeakReference(fragment)
    }

    /**
     * PickerConfig is a single shared object, so two builders alive at once write to the same
     * settings; reset runs before the new adapter is stored.
     */
    fun createBuilder(imageAdapter: ImageAdapter): PickerBuilder {
        val config = PickerConfig
        config.reset()
        config.imageAdapter = imageAdapter
        return PickerBuilder(this, config)
    }

    fun createLauncher(): ActivityLauncher {
        return ActivityLauncher()
    }

    inner class ActivityLauncher {
        private val activity: Activity?
        private val fragment: Fragment?

        init {
            // Both references are read once, when the launcher is made, so a launcher created
            // after the host was collected holds nulls and its calls throw.
            activity = activityRef.get()
            fragment = fragmentRef.get()
        }

        /**
         * Prefers the Activity; otherwise it uses the Fragment's context, which is null while the
         * fragment is not attached, and in that case the method throws.
         */
        fun resolveContext(): Context {

            if(activity != null)
                return activity
            fragment?.context?.let { return it }

            throw NullPointerException("Activity or Fragment Null")
        }

        fun startActivityForResult(intent: Intent, REQUEST_CODE: Int) {
            if (activity != null) {
                activity.startActivityForResult(intent, REQUEST_CODE)
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, REQUEST_CODE)
            } else {
                throw NullPointerException("Activity or Fragment Null")
            }
        }
    }

    /**
     * The only factory takes an Activity, so instances built here always have a null fragment.
     */
    companion object FishBunFactory {
        fun create(activity: Activity): FishBun {
            return FishBun(activity, null)
        }
    }
}
