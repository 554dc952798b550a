/*
 * Declares an abstract contract for a campaign cache, with a factory that looks up stored campaign
 * JSON by key. The factory calls the reader for its side effects and returns null without building
 * an instance, and the reader returns null on every path.
 */
package cymenia

import app.json.JsonMapper
import app.state.CampaignStorage
import app.state.ViewState
import java.io.StringReader

abstract class CymeNiaCache {
    abstract val campaign: CampaignAttributes
    abstract var storage: ViewState
    abstract val slotCount: Int
    abstract val keys: Set<Any>
    abstract val eventQueue: CampaignConfig
    abstract val isEnabled: Boolean
    abstract fun setExpiry(expiry: Long)

    companion object {
        fun create(cymeNiaCacheStorage: CampaignStorage): CymeNiaCache? {
            // The stored campaign is read, but no cache is built from it.
            readCampaign(cymeNiaCacheStorage)
            return null
        }

        private fun readCampaign(campaignStorage: CampaignStorage): CampaignAttributes? {
            // A missing stored value becomes an empty string through orEmpty, so absent and empty
            // values take the same early return.
            val json = campaignStorage.getStringValue("cymeNiaCampaignAttributes").orEmpty()
            if (json.isEmpty()) return null
            // Any exception from parsing the stored JSON is caught here, so a malformed value
            // never escapes the factory.
            try {
                androidx.compose.foundation.gestures.a_2.a(
                    JsonMapper.fromJson(StringReader(json), CampaignAttributes::class)
                )
            } catch (e: Exception) {
                e.message
            }
            return null
        }
    }


}
