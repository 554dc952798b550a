/*
 * Decides which in-app campaign to show when the host app reports an event, and draws it over the
 * current activity. updateCampaigns parses a server response, sends inbox entries to the inbox and
 * hands the rest to processCampaigns. processCampaigns merges each campaign with history read from
 * preferenceRepository, caches its images and stores it in the campaigns map. matchAndDisplay
 * scans that map in insertion order and schedules a main-thread timer that calls displayCampaign,
 * which adds an InAppMessageView to the activity's content and records the display. The lifecycle
 * callbacks keep a weak reference to the current activity, re-show the open view on resume, and
 * may enqueue a pending exit push when the app first goes to the background; campaigns stays null,
 * so nothing matches, until updateCampaigns has run once.
 */
package com.minevel.aiqua.sdk

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import logging.Logger
import events.EventQueue
import prefs.EndpointResolver
import tracking.ConditionEvaluator
import tracking.Tracker
import app.state.BadgePosition
import model.Campaign
import model.CampaignEntry
import model.CampaignResponse
import model.ConditionGroup
import preconditions.PreconditionEvaluator
import inbox.InboxMessage
import com.minevel.aiqua.sdk.inapp.ui.BadgeContainer
import com.minevel.aiqua.sdk.inapp.ui.InAppView
import com.minevel.aiqua.sdk.inapp.ui.InAppLayout
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale
import kotlin.math.floor
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Built only through getInstance, which also registers it for lifecycle callbacks.
 * getMatchingCampaign, recordDisplay, dismissPermanently and processCampaigns are synchronized on
 * this instance, so a scan never sees the campaigns map replaced halfway.
 */
class AnalyticsTracker: Application.ActivityLifecycleCallbacks {
    private val dbAdapter: EventQueue
    private val preferenceRepository: EndpointResolver

    private val application: Application

    /**
     * Simple class name of the activity last started, resumed or paused; onActivityStopped
     * compares against it to tell leaving the app from switching activities.
     */
    private var activityName: String? = null
    /**
     * Held weakly so this process-wide singleton does not keep a finished activity alive; get()
     * may return null after the activity is collected.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * The message view currently attached to an activity, or null; its payload is the clone made
     * in displayCampaign.
     */
    private var inAppView: InAppMessageView? = null
    /**
     * Keyed by notificationId as a string; insertion order follows the response entries and sets
     * match priority, since the first campaign that passes wins.
     */
    private var campaigns: LinkedHashMap<String, Campaign>? = null
    /**
     * Filled by restoreHistory at the start of processCampaigns and set back to null at its end,
     * so it only lives during one update.
     */
    private var historyCampaigns: LinkedHashMap<String, Campaign>? = null
    /**
     * At most one pending display timer; a new match cancels the previous one.
     */
    private var closeTimer: CountDownTimer? = null

    /**
     * Canonical class names of activities on which messages are not shown.
     */
    private val excludedActivities = mutableSetOf<String>()
    constructor(application: Application, dbAdapter: EventQueue, preferenceRepository: EndpointResolver) {
        this.application = application
        this.dbAdapter = dbAdapter
        this.preferenceRepository = preferenceRepository
    }

    /**
     * Returns true when a campaign matched and an activity reference exists, even though the
     * display itself comes later and may still be skipped in onFinish. The match is not recorded
     * here; recordDisplay runs only once displayCampaign shows it.
     */
    fun matchAndDisplay(eventName: String, eventData: JSONObject?): Boolean {
        try {
            val matchedCampaign = getMatchingCampaign(eventName, eventData)
            Logger.log.debug("campaigns matched: $matchedCampaign")

            // activityRef stays null until the first onActivityStarted after registration, so
            // events reported before that never show anything.
            if (activityRef == null || matchedCampaign == null) {
                return false
            }

            // prevent accumulate timers
            val timeToClose = matchedCampaign.closeDelaySeconds * 1000
            // Cancelling the pending timer means a later match replaces an earlier one that has
            // not fired yet, so only the latest match is shown.
            // CountDownTimer delivers its callbacks on the thread that created it, so it is built
            // on the main looper to allow view work in onFinish.
            Handler(Looper.getMainLooper()).post {
                closeTimer?.cancel()
                // With closeDelaySeconds = 5 the timer runs 5000 ms with empty one-second ticks
                // and displays in onFinish; a delay of 0 finishes at once.
                closeTimer = object: CountDownTimer(timeToClose.toLong(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        // The activity may have been collected during the delay; then the match is
                        // dropped without a display.
                        val activity = activityRef?.get() ?: return
                        if (this@AnalyticsTracker.shouldShowInApp(activity)) {
                            displayCampaign(activity, matchedCampaign, true)
                        }
                    }
                }.start()
            }

            return true
        } catch (ex: Exception) {
            Logger.log.warn("Match and display inApp exception - $ex")
        }
        return false
    }

    /**
     * Appends the current time to the campaign's history, so later interval, frequency and
     * total-count checks in getMatchingCampaign count this showing.
     */
    @Synchronized
    private fun recordDisplay(campaign: Campaign) {
        val currentCampaignId = campaign.notificationId
        campaign.displayHistory.add(System.currentTimeMillis())
        campaign.shown = true
        InAppUtils.saveDisplayed(application, campaign.notificationId)
        // If processCampaigns rebuilt the map after the match, the stored entry is a different
        // object; it gets the same timestamp and shown flag so the persisted data keeps the
        // display.
        campaigns?.get(currentCampaignId.toString())?.let {
            if (it !== campaign) {
                it.displayHistory.add(campaign.displayHistory.last())
                it.shown = true
            }
        }
        saveCampaigns()
    }

    /**
     * An empty saved string is treated as "[]" and yields an empty history map. The first JSON
     * value is peeked to pick the object or array reader; any other top-level value leaves
     * historyCampaigns as it was.
     */
    private fun restoreHistory() {
        var savedCampaigns = this.preferenceRepository.savedCampaignsJson
        if (savedCampaigns.isEmpty()) {
            savedCampaigns = "[]"
        }

        try {
            val tokenizer = JSONTokener(savedCampaigns).nextValue()
            if (tokenizer is JSONObject) {
                val jsonObject = JSONObject(savedCampaigns)
                restoreHistoryObject(jsonObject)
            } else if (tokenizer is JSONArray) {
                val jsonArray = JSONArray(savedCampaigns)
                restoreHistoryArray(jsonArray)
            }
        } catch (e: Throwable) {
            Logger.log.error(e, "Parse JSONString failed.")
        }
    }

    /**
     * The map is reset before parsing, so a bad entry midway keeps the campaigns already read and
     * drops the rest. Keys come from each entry's notificationId.
     */
    private fun restoreHistoryArray(campaignsArray: JSONArray) {
        try {
            historyCampaigns = LinkedHashMap()
            val length = campaignsArray.length()

            for (i in 0 until length) {
                val campaignJsonObj = campaignsArray.getJSONObject(i)
                val campaign = Campaign.fromJson(campaignJsonObj)
                val campaignId = campaignJsonObj.getLong("notificationId")
                historyCampaigns?.put(campaignId.toString(), campaign)
            }
        } catch (ex: Throwable) {
            Logger.log.error(ex, "Load history campaigns from JSONArray failed.")
            AiquaSdk.getInstance(application).trackQgException(
                InAppUtils.buildErrorPayload(application, Exception("Load history campaigns from JSONObject failed.", ex))
            )
        }
    }

    /**
     * Object form keys each campaign by the JSON key itself, not by a field inside it; on failure
     * the campaigns read so far remain.
     */
    private fun restoreHistoryObject(campaignsJson: JSONObject) {
        try {
            historyCampaigns = LinkedHashMap()
            val keys = campaignsJson.keys()

            while (keys.hasNext()) {
                val key = keys.next()
                val campaignJsonObj = campaignsJson.getJSONObject(key)
                val campaign = Campaign.fromJson(campaignJsonObj)
                historyCampaigns?.put(key, campaign)
            }
        } catch (ex: Throwable) {
            Logger.log.error(ex, "Load history campaigns from JSONObject failed.")
            AiquaSdk.getInstance(application).trackQgException(
                InAppUtils.buildErrorPayload(application, Exception("Load history campaigns from JSONObject failed.", ex))
            )
        }
    }

    /**
     * With campaigns null the loop adds nothing and an empty JSON array is still written, which
     * clears what was stored.
     */
    private fun saveCampaigns() {
        if (this.campaigns == null) {
            Logger.log.debug("`campaigns` are null")
        }

        try {
            val jsonArray = JSONArray()
            campaigns?.let {
                for ((_, value) in it) {
                    val x = value.toJson()
                    jsonArray.put(x)
                }
            }

            InAppUtils.saveString("campaignIdentifier", jsonArray.toString(), application)
        } catch (ex: Throwable) {
            Logger.log.error(ex, "Exception in updateCampaigns")
            AiquaSdk.getInstance(application).trackQgException(
                InAppUtils.buildErrorPayload(application, Exception("Exception in updateCampaigns", ex))
            )
        }
    }

    /**
     * Checks run from cheapest to costliest: time window, show-once, permanent close, total cap,
     * event conditions, minimum interval, frequency per cycle, and last the precondition, which
     * queries stored events. A campaign failing any check is skipped and the next is tried.
     */
    @Synchronized
    private fun getMatchingCampaign(eventName: String, eventData: JSONObject?): Campaign? {
        Logger.log.debug("getMatchingCampaign called")
        campaigns?.let {
            for ((_, value) in it) {
                Logger.log.debug("getMatchingCampaign: campaign $value")
                val startTime = value.startTime
                val endTime = value.endTime

                // startTime and endTime are in seconds, while display history holds milliseconds.
                if (startTime > InAppUtils.currentTimeSeconds() || endTime < InAppUtils.currentTimeSeconds()) {
                    Logger.log.debug("getMatchingCampaign: current time < startTime or current time > endTime")
                    continue
                }

                val showOnce = value.showOnce
                val shown = value.shown

                if (showOnce && shown) {
                    Logger.log.debug("getMatchingCampaign: showOnce && shown")
                    continue
                }

                if (value.closePermanent) {
                    Logger.log.debug("getMatchingCampaign: closePermanent")
                    continue
                }

                val maxNumTimesToShow = value.maxNumTimesToShow
                val displayHistory = value.displayHistory
                val numTimesShown = displayHistory.size

                // -1 means no total cap; with maxNumTimesToShow 3 and three timestamps the
                // campaign is skipped.
                if (maxNumTimesToShow != -1 && maxNumTimesToShow <= numTimesShown) {
                    Logger.log.debug("getMatchingCampaign: maxNumTimesToShow != -1 && maxNumTimesToShow <= numTimesShown")
                    continue
                }

                val conditionGroup = value.conditionGroup
                val conditionMatch =
                    checkConditions(eventName, conditionGroup, eventData)

                if (!conditionMatch) {
                    Logger.log.debug("getMatchingCampaign: condition not matching")
                    continue
                }

                val cycle = value.cycle
                val intervalMinutes = value.intervalMinutes
                val msgInterval = intervalMinutes * 60 * 1000 // to milliseconds
                val currTime = System.currentTimeMillis()
                val historyLength = displayHistory.size

                // check last display timestamp and min display interval
                if (historyLength == 0) {
                    Logger.log.debug("getMatchingCampaign: displayHistory is empty")
                    if (checkPrecondition(value)) {
                        return value
                    }
                    continue
                }

                val lastDisplayTimeStamp = displayHistory[historyLength - 1] // last timestamp
                Logger.log.debug("getMatchingCampaign: currTime == $currTime")
                Logger.log.debug("getMatchingCampaign: lastDisplayTimeStamp == $lastDisplayTimeStamp")
                Logger.log.debug("getMatchingCampaign: msgInterval == $msgInterval")
                val diff = currTime - lastDisplayTimeStamp;
                if (diff < msgInterval) {
                    Logger.log.debug("getMatchingCampaign: currTime - lastDisplayTimeStamp < msgInterval")
                    continue
                }

                // A frequency of 0 means no per-cycle limit once the interval has passed.
                val frequency = value.frequency
                if (frequency == 0) {
                    Logger.log.debug("getMatchingCampaign: MATCH (total cap) !!!")
                    if (checkPrecondition(value)) {
                        return value
                    }
                    continue
                }

                // Fewer past displays than the frequency means the cycle limit cannot be reached
                // yet.
                if (historyLength < frequency) {
                    Logger.log.debug("getMatchingCampaign: historyLength < frequency")
                    if (checkPrecondition(value)) {
                        return value
                    }
                    continue
                }

                // Picks the display that is frequency steps back. With frequency 3, cycle 1 and
                // five timestamps it takes index 2; the campaign shows again only once daysBetween
                // from that display reaches 1, allowing at most three displays per cycle.
                val recordTimeStamp = displayHistory[historyLength - frequency]
                val recordCalendar = Calendar.getInstance()
                recordCalendar.timeInMillis = currTime
                val currCalendar = Calendar.getInstance()
                currCalendar.timeInMillis = recordTimeStamp
                val compareDays = daysBetween(recordTimeStamp, currTime)

                if (compareDays >= cycle) { // DISPLAY
                    Logger.log.debug("getMatchingCampaign: MATCH !!!")
                    if (checkPrecondition(value)) {
                        return value
                    }
                    continue
                }

                Logger.log.debug(
                    "getMatchingCampaign: currTime == " + currTime
                            + " recordTimeStamp == " + recordTimeStamp + " cycle == " + cycle
                )
            }
        }

        return null
    }

    /**
     * Counts from the start of dayOne's local day, clearing hour, minute and second, then floors
     * the whole days to dayTwo. Example: dayOne at 15:30 and dayTwo at 09:00 the next day are
     * about 33 hours apart, 1.375 days, giving 1.
     */
    fun daysBetween(dayOne: Long, dayTwo: Long): Int {
        val cal1 = Calendar.getInstance()
        cal1.timeInMillis = dayOne
        cal1[Calendar.HOUR_OF_DAY] = 0
        cal1[Calendar.MINUTE] = 0
        cal1[Calendar.SECOND] = 0

        return floor((dayTwo - cal1.timeInMillis).toDouble() / 86400000).toInt()
    }

    /**
     * Returns null when the stored copy has a higher messageNo, so processCampaigns drops the
     * incoming campaign. Otherwise the incoming one keeps its new content but takes the stored
     * shown flag, display history and permanent-close flag, so caps carry across updates.
     */
    private fun mergeCampaign(current: Campaign, history: Campaign): Campaign? {
        var campaign: Campaign? = current

        if (history.messageNo > current.messageNo) {
            campaign = null
        } else {
            current.shown = history.shown
            current.displayHistory.clear()
            current.displayHistory.addAll(history.displayHistory)
            current.closePermanent = history.closePermanent
        }

        return campaign
    }

    /**
     * Marks the stored campaign so getMatchingCampaign skips it from then on; an id not in the map
     * changes and saves nothing.
     */
    @Synchronized
    private fun dismissPermanently(campaignId: Long) {
        campaigns?.let {
            val currentCampaign = it[campaignId.toString()]

            currentCampaign?.let {
                it.closePermanent = true
                saveCampaigns()
            }
        }
    }

    /**
     * A response without an "inapp" object returns before anything changes; a parse failure is
     * reported and also leaves the current campaigns in place.
     */
    fun updateCampaigns(jsonObject: JSONObject) {
        val inAppJson = jsonObject.optJSONObject("inapp") ?: return
        val response = try {
            CampaignResponse.fromJson(inAppJson)
        } catch (ex: Throwable) {
            Logger.log.error(ex, "Exception in updateCampaigns")
            AiquaSdk.getInstance(application).trackQgException(
                InAppUtils.buildErrorPayload(application, Exception("Exception in updateCampaigns.", ex))
            )
            return
        }

        val entries = ArrayList<CampaignEntry>()
        val inboxMessages = HashMap<String, InboxMessage>()
        for (entry in response.entries) {
            val campaign = entry.campaign
            // inbox campaigns go to the inbox instead of being shown as in-app messages
            if (CampaignType.fromValue(campaign.campaignType) == CampaignType.Inbox) {
                // Inbox entries beyond MAX_INBOX_SIZE are dropped, and so are inbox campaigns
                // outside their time window.
                if (inboxMessages.size < InboxMessage.MAX_INBOX_SIZE) {
                    val currTime = System.currentTimeMillis()
                    val startTime = campaign.startTime
                    val millisPerSecond = 1000L
                    // startTime and endTime are seconds, so they are scaled to milliseconds;
                    // startTime 1000 becomes 1000000 ms.
                    if (currTime >= startTime * millisPerSecond && System.currentTimeMillis() < campaign.endTime * millisPerSecond) {
                        val campaignId = campaign.notificationId.toString()
                        val inboxMessage = InboxMessage.getAiqInbox(campaign)
                        inboxMessages[campaignId] = inboxMessage
                    }
                }
                continue
            }
            entries.add(entry)
        }
        // Runs before the inbox is saved; saveInbox is called even when the map is empty.
        processCampaigns(entries)
        InboxMessage.saveInbox(application, inboxMessages)
    }

    /**
     * Replaces the whole map, so campaigns missing from the new response disappear along with
     * their history in memory.
     */
    @Synchronized
    private fun processCampaigns(entries: List<CampaignEntry>) {
        try {
            // Must run before the loop so historyCampaigns is ready for mergeCampaign.
            restoreHistory()

            this.campaigns = LinkedHashMap()

            for (entry in entries) {
                var campaign: Campaign? = entry.campaign
                val stringCampaignId = entry.campaign.notificationId.toString()
                historyCampaigns?.let { historyCampaigns ->
                    val campaignFromHistoryCampaigns = historyCampaigns[stringCampaignId]
                    campaignFromHistoryCampaigns?.let {
                        campaign = mergeCampaign(entry.campaign, campaignFromHistoryCampaigns)
                    }

                    // return@let only leaves the history block; a null campaign is then skipped by
                    // the campaign?.let below.
                    if (campaign == null) {
                        return@let
                    }
                }

                campaign?.let { campaign ->
                    if (campaign.receiptRequired) {
                        val messageBody = JSONObject()
                        messageBody.put("notificationId", entry.campaign.notificationId)
                        messageBody.put("messageNo", campaign.messageNo)
                        AiquaSdk.getInstance(application).trackEvent("qg_inapp_received", messageBody)
                    }

                    // Converts dp to pixels into topMargin; 48 dp at density 2.0 gives 96.
                    val sizeDp = campaign.sizeDp
                    if (sizeDp > 0) {
                        campaign.topMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            sizeDp.toFloat(),
                            application.resources.displayMetrics
                        )
                    }

                    // An IOException here leaves out this campaign alone; the loop and the
                    // expired-campaign cleanup go on.
                    try {
                        cacheCampaignImages(campaign)
                        campaigns?.let { campaigns ->
                            campaigns[stringCampaignId] = campaign
                        }
                    } catch (ex: IOException) {
                        Logger.log.error(ex, "FetchingResourcesException")
                    }
                }
            }

            // Removes expired entries and writes the map, so every update ends with the map saved.
            cleanExpiredCampaigns()
            // The merge is done, so the history map is released.
            historyCampaigns = null
        } catch (ex: IOException) {
            Logger.log.error(ex, "FetchingResourcesException")
        }
    }

    /**
     * Downloads images ahead of display into the "qginapp" cache; an IOException from any download
     * makes processCampaigns leave out this campaign.
     */
    @Throws(IOException::class)
    fun cacheCampaignImages(campaign: Campaign) {
        val type = CampaignType.fromValue(campaign.campaignType)
        // Unknown types and control-group campaigns draw nothing, so nothing is fetched.
        if (type == null || type == CampaignType.ControlGroup) {
            return
        }

        ImageLoader2.cacheImage(
            application,
            campaign.mainImageUrl,
            "qginapp"
        )

        val creative = campaign.creative
        val template = creative?.template
        val header = template?.header

        // The String? equals extension returns false for a null type, so a missing header, footer,
        // button or asset skips its download.
        var createObject = header?.asset
        if (createObject?.type.equals(
                "Image",
                ignoreCase = true
            )
        ) {
            ImageLoader2.cacheImage(application, createObject
                ?.url, "qginapp")
        }

        val footer = template?.footer
        createObject = footer?.asset
        if (createObject?.type.equals(
                "Image",
                ignoreCase = true
            )
        ) {
            ImageLoader2.cacheImage(application, createObject
                ?.url, "qginapp")
        }

        val buttons = template?.buttons
        createObject = buttons?.asset
        if (createObject?.type.equals(
                "Image",
                ignoreCase = true
            )
        ) {
            ImageLoader2.cacheImage(application, createObject
                ?.url, "qginapp")
        }
    }

    /**
     * Uses the iterator's remove so entries can be dropped during the walk; an entry whose endTime
     * in seconds is before now is removed.
     */
    private fun cleanExpiredCampaigns() {
        campaigns?.let {
            val iterator = it.entries.iterator()

            while (iterator.hasNext()) {
                val entry = iterator.next()
                val endTime = entry.value.endTime

                if (endTime < InAppUtils.currentTimeSeconds()) {
                    iterator.remove()
                }
            }
            // Saves even when nothing was removed.
            saveCampaigns()
        }
    }

    /**
     * The event name must match first. A blank operator or empty condition list means the name
     * alone decides; conditions with no event data track "inapp_param_missing" and fail.
     */
    private fun checkConditions(
        eventName: String,
        group: ConditionGroup,
        eventData: JSONObject?
    ): Boolean {
        if (group.eventName != eventName) {
            return false
        }

        // operator: and/or
        val operator = group.operator.lowercase(Locale.ROOT)

        if (operator.isBlank()) {
            return true
        }

        val conditions = group.conditions

        if (conditions.isEmpty()) {
            return true
        }

        if (eventData == null) {
            AiquaSdk
                .getInstance(application)
                .trackSimpleEvent("inapp_param_missing")
            return false
        }

        val conditionEvaluator = ConditionEvaluator()

        // "and" stops at the first false, "or" at the first true; any other operator evaluates
        // every condition and ignores the results.
        for (i in conditions.indices) {
            val condition = conditions[i]
            val result = conditionEvaluator.evaluate(condition, eventData)
            if (operator == "and") {
                if (!result) {
                    return false
                }
            } else if (operator == "or") {
                if (result) {
                    return true
                }
            }
        }

        // Reached only when no early return fired: "or" with all false gives false, "and" with all
        // true gives true, any other operator gives true.
        return operator != "or"
    }

    /**
     * Uses the canonical name, unlike activityName, which holds the simple name; a class without
     * one, such as an anonymous class, never shows messages.
     */
    private fun shouldShowInApp(activity: Activity): Boolean {
        val activityName = activity.javaClass.canonicalName ?: return false
        Logger.log.debug("hideShowInApp: ${activityName} ${excludedActivities.contains(activityName).not()}")
        return excludedActivities.contains(activityName).not()
    }

    /**
     * No precondition counts as passed. Otherwise only events newer than the window are evaluated;
     * a window of 3600000 ms uses the past hour.
     */
    private fun checkPrecondition(campaign: Campaign): Boolean {
        val precondition = campaign.precondition ?: return true
        val window = precondition.window.lengthMillis
        val events = this.dbAdapter.eventsSince(System.currentTimeMillis() - window)
        val checker = PreconditionEvaluator(precondition, ConditionEvaluator())
        val result = checker.evaluate(events)
        if (result) {
            Logger.log.debug("getMatchingCampaign: precondition fulfilled.")
        } else {
            Logger.log.debug("getMatchingCampaign: precondition not fulfilled.")
        }
        return result
    }

    /**
     * Detaches the current view from whatever parent holds it and destroys it; calling it with no
     * view does nothing.
     */
    fun removeInAppView() {
        val parent = this.inAppView?.parent
        if (parent is ViewGroup) {
            parent.removeView(this.inAppView)
        }
        this.inAppView?.destroy()
        this.inAppView = null
    }

    /**
     * inAppView is set before the add, so if the content frame is missing the !! throws with the
     * field already pointing at the new view; displayCampaign's catch reports it.
     */
    private fun showView(activity: Activity, view: InAppMessageView) {
        inAppView = view
        val decorView = activity.window.decorView
        decorView.findViewById<ViewGroup>(android.R.id.content)!!.addView(view)
    }

    /**
     * displayFull is true for a new display, which is recorded and logged, and false for
     * re-showing the open view after a resume, which is not.
     */
    fun displayCampaign(activity: Activity, campaign: Campaign, displayFull: Boolean) {
        try {
            // Skip a full display of the campaign that is already on screen
            val currentView = inAppView
            if (currentView != null) {
                val currentCampaign = currentView.payload
                if (currentCampaign != null && displayFull && currentCampaign.notificationId == campaign.notificationId) {
                    return
                }
            }

            // An unknown type reaches the elvis throw below and is reported through the catch.
            CampaignType.fromValue(campaign.campaignType)?.let { type ->
                if (type != CampaignType.ControlGroup) {
                    // The view holds the clone, so onCloseView can compare its own campaign id
                    // against whichever view is current.
                    val temp = campaign.clone()
                    val view = InAppMessageView(
                        activity,
                        temp,
                        object : InAppMessageView.ViewCallback {
                            override fun onCreativeStudioStarted() {
                                Logger.log.debug("onCreativeStudioStarted: %d", campaign.notificationId)
                                activity.let {
                                    Tracker.logEvent(
                                        it,
                                        "qg_inapp_displayed",
                                        campaign.notificationId
                                    )
                                }
                            }

                            override fun onClosePermanently(
                                view: View,
                                campaignId: Long,
                            ) {
                                Logger.log.debug(
                                    "onCloseCustomInAppPermanently: %s, %s",
                                    campaignId,
                                    view
                                )
                                this@AnalyticsTracker.dismissPermanently(campaignId)
                            }

                            // action true records the close. Closes from a view that has already
                            // been replaced are ignored so they do not remove the newer message.
                            override fun onCloseView(view: View, campaignId: Long, action: Boolean) {
                                if (action) {
                                    val context = view.context
                                    Tracker.recordClose(context, campaignId)
                                }

                                if (inAppView == null || inAppView!!.payload == null || temp.notificationId != inAppView!!.payload!!.notificationId) {
                                    Logger.log.debug(
                                        "onClose (inactive): %d, %s",
                                        temp.notificationId,
                                        inAppView?.payload?.notificationId
                                    )
                                    // Already replaced by new message
                                    return
                                }

                                Logger.log.debug("onClose: %s", inAppView?.payload?.notificationId)
                                this@AnalyticsTracker.removeInAppView()
                            }
                        })

                    view.createView(displayFull)
                    view.layoutParams =
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    // Removes the previous view just before adding the new one, so at most one
                    // message view is attached at a time.
                    removeInAppView()
                    showView(activity, view)
                }

                // Control-group campaigns reach here without a view and still count as displayed,
                // logged as "aiq_cg_received".
                if (displayFull) {
                    recordDisplay(campaign)
                    // Creative-studio displays are logged from onCreativeStudioStarted, once the
                    // view reports it has started.
                    if (CampaignType.CreativeStudio != type) {
                        Tracker.logEvent(
                            activity,
                            if (type == CampaignType.ControlGroup) "aiq_cg_received" else "qg_inapp_displayed",
                            campaign.notificationId
                        )
                    }
                }
            }
                    ?: throw Exception("Invalid campaign type " + campaign.campaignType)
        } catch (ex: Throwable) {
            val message = ex.message ?: ""
            Logger.log.error(ex, "Exception in displaying campaign [%d].", campaign.notificationId)
            // A thrown exception whose message is exactly "missing_cstudio_endpoint" becomes a
            // "qg_inapp_failed" event; any other failure is reported as an exception payload
            // carrying the campaign id.
            if ("missing_cstudio_endpoint" == message) {
                val msg = JSONObject()
                msg.put("notificationId", campaign.notificationId)
                msg.put("reason", "missing_cstudio_endpoint")
                AiquaSdk.getInstance(application).trackEvent("qg_inapp_failed", msg)
            } else {
                var errorPayload = InAppUtils.buildErrorPayload(activity, Exception("Exception in displaying campaign.", ex))
                try {
                    errorPayload?.put("notificationId", campaign.notificationId)
                } catch (e: Throwable) {
                }
                AiquaSdk.getInstance(application).trackQgException(errorPayload)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.log.debug("activity created - ${activity.javaClass.simpleName}")
    }

    /**
     * Started as well as resumed sets the reference, so a match during a start-to-resume gap still
     * has an activity.
     */
    override fun onActivityStarted(activity: Activity) {
        activityName = activity.javaClass.simpleName
        activityRef = WeakReference(activity)
        Logger.log.debug("activity started - ${activity.javaClass.simpleName}")
    }

    override fun onActivityResumed(activity: Activity) {
        activityName = activity.javaClass.simpleName
        activityRef = WeakReference(activity)

        val inAppView: InAppMessageView? = inAppView
        val campaign: Campaign? = inAppView?.payload
        // Rebuilds the open message on the newly resumed activity, keeping its on-screen state.
        if (inAppView != null && shouldShowInApp(activity) && campaign != null) {
            val floatingBadge: BadgeContainer? = inAppView.floatingBadgeView
            val sized: InAppLayout? = inAppView.sizedView
            val html: InAppView? = inAppView.htmlView

            var topMargin: Int = 0
            var cssBadgePosition: BadgePosition? = null

            // The first view kind present decides; with none of the three the top margin is 0.
            if (floatingBadge != null) {
                topMargin = floatingBadge.topMargin
                cssBadgePosition = floatingBadge.campaign.badgePosition
            } else if (sized != null) {
                topMargin = sized.topMargin
                cssBadgePosition = sized.badge.campaign.badgePosition
            } else if (html != null) {
                topMargin = html.topMargin
                cssBadgePosition = html.badge.campaign.badgePosition
            }

            // Writes the view's current margin, badge position and expand state into its payload
            // before it is rebuilt, so it reappears where it was.
            campaign.topMargin = topMargin.toFloat()
            if (cssBadgePosition != null) {
                campaign.badgePosition = cssBadgePosition
            }
            campaign.expandStatus = inAppView.getExpandStatus()

            // displayFull false skips the same-campaign check and the display record, so
            // re-showing neither counts as another display nor is blocked.
            activity.runOnUiThread { displayCampaign(activity, campaign, false) }
        }

        Logger.log.debug("activity resumed - ${activity.javaClass.simpleName}")
    }

    override fun onActivityPaused(activity: Activity) {
        activityName = activity.javaClass.simpleName
        Logger.log.debug("activity paused - ${activity.javaClass.simpleName}")
    }

    override fun onActivityStopped(activity: Activity) {
        try {
            val firstLaunch = preferenceRepository.isFirstLaunch
            Logger.log.debug("activity stopped - " + activity.javaClass.simpleName)
            Logger.log.debug("activity name: $activityName")
            Logger.log.debug("First app launch: $firstLaunch")

            // Passes only when the stopped activity is also the last one paused. Leaving the app
            // pauses and stops A, so both names are A. Switching from A to B starts B before A
            // stops, so the names differ and nothing happens.
            if (this.activityName.equals(activity.javaClass.simpleName) && firstLaunch) {
                // Cleared before the pending message is read, so this runs at most once even when
                // there is no message or no activity.
                preferenceRepository.setIsFirstLaunch(false)
                val message = preferenceRepository.getPendingExitPush()
                if (message.isNullOrEmpty().not()) {
                    Logger.log.debug("message: $message")

                    // The activity is taken from the weak reference and may already be gone; then
                    // the push is not enqueued.
                    var fromActivity = activityRef?.get()

                    if (fromActivity != null) {
                        val notificationJobService =
                            Intent(fromActivity, NotificationJobIntentService::class.java)
                        notificationJobService.setAction("QG")
                        val bundle = Bundle()
                        bundle.putString("message", message)
                        notificationJobService.putExtras(bundle)
                        NotificationJobIntentService.enqueueWork(fromActivity, notificationJobService)
                        Logger.log.debug("enqueued the first exit push")
                    }
                }
            }
        } catch (ex: Exception) {
            Logger.log.warn("Exception: $ex")
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.log.debug("activity destroyed - ${activity.javaClass.simpleName}")
    }

    /**
     * Maps the integer campaignType from the payload to a kind; each constant's number is its wire
     * value.
     */
    enum class CampaignType(private val value: Int) {
        ControlGroup(0), Floating(1), Image(2),Sized(3), Inbox(4), Html(5), CreativeStudio(6);

        fun getValue(): Int {
            return value
        }

        companion object {
            /**
             * Returns null for any number not listed, such as 7.
             */
            @JvmStatic
            fun fromValue(value: Int): CampaignType? {
                return CampaignType.values().firstOrNull() { it.getValue() == value }
            }
        }
    }
    companion object {
        @Volatile
        private var instance: AnalyticsTracker? = null

        @JvmStatic
        fun getInstance(application: Application): AnalyticsTracker {
            return instance ?: synchronized(this) {
                val dbAdapter = EventQueue.getInstance(application)
                val preferenceRepository = EndpointResolver(application)

                instance ?: AnalyticsTracker(application, dbAdapter, preferenceRepository).also { inAppMessageManager ->
                    instance = inAppMessageManager
                    // Activities already started before this call are not seen until their next
                    // lifecycle event.
                    application.registerActivityLifecycleCallbacks(inAppMessageManager)
                }

            }
        }
    }
}
