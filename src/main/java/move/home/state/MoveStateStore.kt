/*
 * Stores per-screen list states in one private SharedPreferences file named after this class.
 * States are written as JSON through JsonUtils and read back with Gson using a TypeToken. Each
 * screen has its own key constant, and every getter reads storage again on each access with no
 * caching. Tab states are stored as plain strings and the web view state as an Int. obtain returns
 * one instance for the whole process.
 */
package move.home.state

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import input.JsonUtils
import net.sytador.common.shopping.move.home.model.MoveRecyclerViewStateObject

class MoveStateStore(context: Context) {

    /**
     * The preferences file is opened on first use, not at construction.
     */
    private val prefsLazy = lazy {
        context.getSharedPreferences(this.javaClass.name, Context.MODE_PRIVATE)
    }

    private val prefs: SharedPreferences by prefsLazy

    /**
     * The subclass keeps the generic type so Gson can build the target class.
     */
    private class MoveStateTypeToken : TypeToken<MoveRecyclerViewStateObject>()



    /**
     * A missing key gives the default value, which is still passed to Gson. Parse errors are not
     * caught, so malformed stored JSON throws out of the getter.
     */
    private fun loadState(key: String): MoveRecyclerViewStateObject? {
        val j = prefs.getString(key, "")
        return if (null != j) Gson().fromJson<MoveRecyclerViewStateObject>(j, MoveStateTypeToken().type) else null
    }

    private fun saveState(key: String, state: MoveRecyclerViewStateObject) {
        // core-ktx edit defaults to apply, so the write to disk finishes asynchronously.
        prefs.edit {
            putString(key, JsonUtils.toJson(state))
        }
    }

    private fun saveString(key: String, value: String) {
        prefs.edit {
            putString(key, value)
        }
    }

    val bestState: MoveRecyclerViewStateObject?
        get() = loadState(KEY_MOVE_BEST_STATE)


    val homeState: MoveRecyclerViewStateObject?
        get() = loadState(KEY_MOVE_HOME_STATE)

    val innerwearState: MoveRecyclerViewStateObject?
        get() = loadState(KEY_MOVE_INNERWEAR_STATE)

    val pickState: MoveRecyclerViewStateObject?
        get() = loadState(KEY_MOVE_PICK_STATE)

    /**
     * The aldeVex getters and setters use the SELLER_PROMOTION keys.
     */
    val aldeVexState: MoveRecyclerViewStateObject?
        get() = loadState(KEY_MOVE_SELLER_PROMOTION_STATE)



    val shopState: MoveRecyclerViewStateObject?
        get() = loadState(KEY_MOVE_SHOP_STATE)

    /**
     * Returns an empty string when nothing is stored. The elvis also covers a stored null.
     */
    val tabState: String
        get() = prefs.getString(KEY_MOVE_TAB_STATE, "") ?: ""

    val videoState: MoveRecyclerViewStateObject?
        get() = loadState(KEY_MOVE_VIDEO_STATE)

    /**
     * Returns 0 when no value has been saved.
     */
    val webViewState: Int
        get() = prefs.getInt(KEY_MOVE_WEBVIEW_STATE, 0)

    val aldeVexTabState: String
        get() = prefs.getString(KEY_MOVE_SELLER_PROMOTION_TAB_STATE, "") ?: ""

    fun saveBestState(state: MoveRecyclerViewStateObject) {
        saveState(KEY_MOVE_BEST_STATE, state)
    }

    fun saveHomeState(state: MoveRecyclerViewStateObject) {
        saveState(KEY_MOVE_HOME_STATE, state)
    }

    fun saveInnerwearState(state: MoveRecyclerViewStateObject) {
        saveState(KEY_MOVE_INNERWEAR_STATE, state)
    }

    fun savePickState(state: MoveRecyclerViewStateObject) {
        saveState(KEY_MOVE_PICK_STATE, state)
    }

    fun saveAldeVexState(state: MoveRecyclerViewStateObject) {
        saveState(KEY_MOVE_SELLER_PROMOTION_STATE, state)
    }
    /**
     * The string is stored as given and is not encoded again.
     */
    fun saveAldeVexTabState(toJsonString: String) {
        saveString(KEY_MOVE_SELLER_PROMOTION_TAB_STATE, toJsonString)
    }
    fun saveShopState(state: MoveRecyclerViewStateObject) {
        saveState(KEY_MOVE_SHOP_STATE, state)
    }

    fun saveTabState(url: String) {
        saveString(KEY_MOVE_TAB_STATE, url)
    }

    fun saveVideoState(state: MoveRecyclerViewStateObject) {
        saveState(KEY_MOVE_VIDEO_STATE, state)
    }

    fun saveWebViewState(webViewState: Int) {
        prefs.edit { putInt(KEY_MOVE_WEBVIEW_STATE, webViewState) }
    }

    /**
     * Removes every key constant in a single edit. Other keys in the same file are left as they
     * are.
     */
    fun clearAll() {
        prefs.edit {
            remove(KEY_MOVE_TAB_STATE)
            remove(KEY_MOVE_HOME_STATE)
            remove(KEY_MOVE_INNERWEAR_STATE)
            remove(KEY_MOVE_BEST_STATE)
            remove(KEY_MOVE_SELLER_PROMOTION_STATE)
            remove(KEY_MOVE_SELLER_PROMOTION_TAB_STATE)
            remove(KEY_MOVE_PICK_STATE)
            remove(KEY_MOVE_SHOP_STATE)
            remove(KEY_MOVE_VIDEO_STATE)
            remove(KEY_MOVE_WEBVIEW_STATE)
        }
    }

    companion object {
        @Volatile
        private var instance : MoveStateStore? = null

        @JvmStatic
        fun obtain(context: Context): MoveStateStore {
            return instance ?: synchronized(this) {
                instance ?: MoveStateStore(context).also { instance = it }
            }
        }

        /**
         * These strings are the stored key names. Renaming one leaves data saved under the old
         * name unreadable.
         */
        const val KEY_MOVE_HOME_STATE = "MOVE_HOME_STATE"
        const val KEY_MOVE_INNERWEAR_STATE = "MOVE_INNERWEAR_STATE"
        const val KEY_MOVE_BEST_STATE = "MOVE_BEST_STATE"
        const val KEY_MOVE_PICK_STATE = "MOVE_PICK_STATE"
        const val KEY_MOVE_SELLER_PROMOTION_STATE = "MOVE_SELLER_PROMOTION_STATE"
        const val KEY_MOVE_SELLER_PROMOTION_TAB_STATE = "MOVE_SELLER_PROMOTION_TAB_STATE"

        const val KEY_MOVE_TAB_STATE = "MOVE_TAB_STATE"
        const val KEY_MOVE_SHOP_STATE = "MOVE_SHOP_STATE"
        const val KEY_MOVE_VIDEO_STATE = "MOVE_VIDEO_STATE"
        const val KEY_MOVE_WEBVIEW_STATE = "MOVE_WEBVIEW_STATE"
    }
}
