/*
 * Coordinates a visitor-tracking and campaign-badge SDK behind one process-wide instance:
 * configure wires storage, networking, socket, behaviour logging and badge display, and host
 * screens then call startLogging and stopLogging around each page. Native pages get their page
 * types from PageAttributes, while WebView pages get them through the bridge's onPage callback,
 * which also fetches config and campaign JSON into storage. When the socket connects, onConnect
 * sends stored visitor ids with the page data, onReply stores the returned ids, and campaigns
 * arriving in onReceive go to the badge observer on the main thread. Most tracking entry points
 * return early while data collection is off.
 */
package com.minevel

import cymenia.CampaignAttributes
import cymenia.Conversion
import cymenia.InitData
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.annotation.RequiresApi
import callback.AckCallback
import app.state.ActivityHandler
import app.state.BadgeConfigWatcher
import app.state.BadgeObserver
import app.state.BehaviorLogger
import app.state.CampaignStorage
import app.state.CartEvent
import app.state.DataCollectionConfig
import app.state.EventType2
import app.state.PageAttributes
import app.state.RequestManager
import app.state.RollbarErrorReporter
import app.state.TimeSource
import app.state.VisitorSocket
import app.state.WebViewBridge
import app.json.JsonMapper
import logging.Logger
import net.http.JsonRequest
import org.json.JSONObject
import java.io.StringReader
import java.lang.ref.WeakReference

/**
 * Serves as both the socket listener and the bridge listener, so socket events and WebView
 * messages both arrive here and share the page-state fields below.
 */
class CymeNia(private val systemTimer: TimeSource) : VisitorSocket.SocketListener, WebViewBridge.BridgeListener {

  private var loggedIn: Boolean? = null
  private var itemPrice: Float? = null
  private var cartPrice: Float? = null
  private var pageTypes: ArrayList<EventType2>? = null
  /**
   * Held weakly so the tracked Activity can still be collected; every use goes through get() and
   * returns early once it is cleared.
   */
  private var contextReference: WeakReference<Context>? = null
  private var activityHandler: ActivityHandler? = null
  /**
   * Set when a page starts and cleared by stopLogging; onReceive compares it with the current time
   * to drop late campaigns.
   */
  private var contextStartAt: Long? = null
  private var mainHandler: Handler? = null
  /**
   * Set by onPage and cleared in onReply, so the web-supplied payload is used for one socket
   * handshake only.
   */
  private var initDataFromWeb: InitData? = null
  private lateinit var cymeNiaCacheStorage: CampaignStorage
  private lateinit var requestManager: RequestManager
  private lateinit var socket: VisitorSocket
  private lateinit var behaviorLogger: BehaviorLogger
  private lateinit var campaignManager: BadgeObserver
  private lateinit var manifestReader: DataCollectionConfig
  private var application: Application? = null
  private lateinit var apikey: String
  private var initCallBackToWeb: AckCallback? = null
  /**
   * Computed in configure from the manifest and the stored choice, and changed afterwards only by
   * setDataCollection.
   */
  private var dataCollectionEnabled = false
  private lateinit var webViewBridge: WebViewBridge

  /**
   * Created on first access from whatever campaignManager holds at that moment, so reading it
   * before configure fails on the uninitialised lateinit.
   */
  val configuration: BadgeConfigWatcher by lazy {
    BadgeConfigWatcher(campaignManager)
  }

  /**
   * The non-null assertion relies on onReceive having checked pageTypes before posting.
   */
  private fun onReceiveCampaign(request: CampaignAttributes) {
    campaignManager.onPageReady(this.contextReference, this.pageTypes!!, request)
  }

  /**
   * Returns an empty string when the context is gone; otherwise it trims every line and joins them
   * with no separator, so the lines "{", "  \"a\": 1" and "}" become {"a": 1}.
   */
  private fun getStringFromAssetsFile(fileName: String): String {
    val context = contextReference?.get() ?: return ""
    val inputStream = context.assets.open(fileName) ?: throw RuntimeException("Cannot open file: $fileName")
    return inputStream.bufferedReader().lineSequence().map { it.trim() }.joinToString(separator = "")
  }

  /**
   * Stores the raw config JSON under "cymeNiaConfig", taken from the bundled asset in mock mode or
   * from a request whose URL contains the api key; the empty error callback drops failures.
   */
  private fun fetchConfig(apikey: String) {
    if (isMock()) {
      return cymeNiaCacheStorage.putStringValue("cymeNiaConfig", getStringFromAssetsFile("config.json"))
    }

    val url = "https://api.service.example/api/v1/$apikey/config.json"
    val request =
      JsonRequest(
        0,
        url,
        { config ->
          cymeNiaCacheStorage.putStringValue("cymeNiaConfig", config)
        },
        { })
    requestManager.add(request)
  }

  /**
   * Same flow as fetchConfig, but for the campaign JSON under "cymeNiaCampaign".
   */
  private fun fetchCampaign(apikey: String) {
    if (isMock()) {
      return cymeNiaCacheStorage.putStringValue("cymeNiaCampaign", getStringFromAssetsFile("campaign.json"))
    }

    val url = "https://api.service.example/api/v1/$apikey/campaign.json"
    val request =
      JsonRequest(
        0,
        url,
        { campaign ->
          cymeNiaCacheStorage.putStringValue("cymeNiaCampaign", campaign)
        },
        { })
    requestManager.add(request)
  }

  /**
   * Compares two fixed literals, so as written it returns false and both fetches use the network.
   */
  @Suppress("RedundantIf", "KotlinConstantConditions")
  private fun isMock(): Boolean {
    return "production" == "mock"
  }

  @Suppress("UNCHECKED_CAST")
  private fun extractPageTypes(pageAttributes: PageAttributes): ArrayList<EventType2> {
    val attributes = pageAttributes.attributes
    require(attributes != null) { "PageAttribute required" }
    val pageType = attributes["page_type"] ?: throw IllegalArgumentException("PageType required")
    if (pageType is List<*>) {
      val pageTypes = pageType as ArrayList<String>
      return pageTypes.mapNotNull {
        when (it) {
          "category" -> EventType2.Category
          "search_result" -> EventType2.Search
          "product" -> EventType2.Product
          "cart" -> EventType2.Cart
          "other" -> EventType2.Other
          else -> null
        }
      } as ArrayList<EventType2>
    } else {
      when (pageType as String) {
        "category" -> {
          return arrayListOf(EventType2.Category)
        }
        "search_result" -> {
          return arrayListOf(EventType2.Search)
        }
        "product" -> {
          return arrayListOf(EventType2.Product)
        }
        "cart" -> {
          return arrayListOf(EventType2.Cart)
        }
        "other" -> {
          return arrayListOf(EventType2.Other)
        }
        else -> {
          throw IllegalArgumentException("PageType unknown")
        }
      }
    }
  }


  /**
   * A stored choice wins when there is one; otherwise the manifest decides. Manifest enabled with
   * nothing stored gives true, and a stored false gives false; with the manifest disabled, the
   * result is true only when true was stored.
   */
  private fun getDataCollectionEnabled(): Boolean {
    val aprDataCollection = cymeNiaCacheStorage.getBooleanValue("aprDataCollection")
    return if (manifestReader.isEnabled()) {
      aprDataCollection == null || aprDataCollection
    } else {
      return aprDataCollection == true
    }
  }

  /**
   * Builds the collaborators so that one CampaignStorage and one VisitorSocket are shared by the
   * logger, the badge observer and the error reporter, then delegates. It must run before any
   * other method, because most fields are lateinit.
   */
  fun configure(application: Application, apikey: String) {
    val cacheStorage = CampaignStorage(application)
    val requestManager = RequestManager.factory.create(application)
    val socket = VisitorSocket(apikey)
    val behaviorLogger = BehaviorLogger(systemTimer, socket)
    val activityHandler = ActivityHandler(behaviorLogger)
    val campaignManager = BadgeObserver(cacheStorage, socket)
    val exceptionHandler = RollbarErrorReporter(application, apikey, cacheStorage, requestManager)
    val manifestReader = DataCollectionConfig(application)
    val webViewBridge = WebViewBridge(this)
    configure(cacheStorage, requestManager, socket, behaviorLogger, activityHandler, campaignManager, exceptionHandler, manifestReader, webViewBridge, application, apikey)
  }

  /**
   * Takes ready-made collaborators, so any implementation of each can be passed in.
   */
  internal fun configure(
    cacheStorage: CampaignStorage,
    requestManager: RequestManager,
    socket: VisitorSocket,
    behaviorLogger: BehaviorLogger,
    activityHandler: ActivityHandler,
    campaignManager: BadgeObserver,
    exceptionHandler: Thread.UncaughtExceptionHandler,
    manifestReader: DataCollectionConfig,
    webViewBridge: WebViewBridge,
    application: Application,
    apikey: String
  ) {
    this.cymeNiaCacheStorage = cacheStorage
    this.requestManager = requestManager
    this.socket = socket
    this.behaviorLogger = behaviorLogger
    this.activityHandler = activityHandler
    this.campaignManager = campaignManager
    this.manifestReader = manifestReader
    this.webViewBridge = webViewBridge

    this.apikey = apikey
    // This must come after cymeNiaCacheStorage and manifestReader are assigned, because
    // getDataCollectionEnabled reads both.
    this.dataCollectionEnabled = getDataCollectionEnabled()
    this.application = application
    // Lifecycle callbacks from every Activity in the app now reach activityHandler, and the
    // process-wide default uncaught exception handler is replaced.
    application.registerActivityLifecycleCallbacks(activityHandler)
    Thread.setDefaultUncaughtExceptionHandler(exceptionHandler)
    Logger.rootLogger.plant(Logger.LogTree())
  }

  /**
   * Stores the choice so that later configure calls honour it. Turning collection off also
   * disconnects the socket and pauses badges for the current page if its context still exists.
   */
  fun setDataCollection(enabled: Boolean) {
    dataCollectionEnabled = enabled
    cymeNiaCacheStorage.putBooleanValue("aprDataCollection", enabled, 31536000)
    if (!enabled) {
      socket.disconnect()
      val context = contextReference?.get() ?: return
      campaignManager.onPause(context)
    }
  }


  fun startLogging(context: Context?, attributes: PageAttributes) {
    startLogging(context, null, attributes)
  }

  /**
   * Page types are extracted before any state changes, so invalid attributes throw and leave the
   * previous page untouched. The context's hash code is stored as the current-page marker that
   * stopLogging and onConnect compare against.
   */
  fun startLogging(context: Context?, scrollView: View?, attributes: PageAttributes) {
    if (!dataCollectionEnabled) return
    context ?: return
    val newTypes = extractPageTypes(attributes)
    contextStartAt = systemTimer.now()
    contextReference = WeakReference(context)
    pageTypes = newTypes
    cymeNiaCacheStorage.putIntValue("cymeNiaCurrentPage", context.hashCode())
    campaignManager.addActivePageTypes(newTypes)
    behaviorLogger.log(context, newTypes, scrollView)
    // A native page replaces any WebView page, so the bridge lets go of its WebView.
    webViewBridge.detach()
  }

  @RequiresApi(26)
  fun startLogging(context: Context?, webView: WebView) {
    if (!dataCollectionEnabled) return
    context ?: return
    contextReference = WeakReference(context)
    cymeNiaCacheStorage.putIntValue("cymeNiaCurrentPage", context.hashCode())
    webViewBridge.attach(webView)
  }

  fun stopLogging(context: Context?) {
    if (!dataCollectionEnabled) return
    context ?: return
    // Only the page that started most recently may stop; a stop from an earlier context with a
    // different hash is ignored.
    if (context.hashCode() != cymeNiaCacheStorage.getIntValue("cymeNiaCurrentPage")) return
    this.contextReference = null
    this.contextStartAt = null
    this.pageTypes = null
    behaviorLogger.stopTimer()
    socket.disconnect()
    // -1 marks that no page is current.
    cymeNiaCacheStorage.putIntValue("cymeNiaCurrentPage", -1)
    campaignManager.onPause(context)
  }

  fun log(conversion: Conversion) {
    if (!dataCollectionEnabled) return
    socket.sendConversion(conversion)
  }

  /**
   * Needs a live page context. Add-to-cart becomes a socket emit, a redeemed coupon refreshes
   * every badge, and any other event does nothing.
   */
  fun log(action: CartEvent) {
    val context = contextReference?.get() ?: return
    return when (action) {
      CartEvent.DidAddToCart -> {
        socket.sendEmit("cart_button_click", null)
      }
      CartEvent.DidRedeemCoupon -> {
        campaignManager.refreshAll(context)
      }
      else -> {}
    }
  }

  /**
   * Forwards web-page emits to the socket unchanged.
   */
  override fun onEmit(event: String, arg: Any?, ack: AckCallback?) {
    socket.sendEmit(event, arg, ack)
  }

  /**
   * Keeps the web payload and ack for onConnect and onReply, refreshes config and campaign, and
   * disconnects the socket before registering this object again for connection and campaign
   * callbacks.
   */
  override fun onPage(initDataString: String, ack: AckCallback?) {
    val context = this.contextReference?.get() ?: return
    if (!dataCollectionEnabled) return
    initDataFromWeb = InitData.parse(initDataString)
    initCallBackToWeb = ack
    contextStartAt = systemTimer.now()
    fetchConfig(apikey)
    fetchCampaign(apikey)
    socket.disconnect()

    val types = initDataFromWeb!!.pageTypes
    pageTypes = types
    campaignManager.addActivePageTypes(types)
    val activity = context as? Activity
    // The badge is shown only when the context is an Activity, and then on its UI thread.
    activity?.runOnUiThread {
      campaignManager.showBadge(context, types)
    }
    socket.addConnectionListener(this)
    socket.listenCampaign(this)
  }

  /**
   * Routes the parsed conversion through log, so the data-collection check still applies.
   */
  override fun onConversion(attr: String) {
    val conversion = JsonMapper.fromJson(StringReader(attr), Conversion::class)
    log(conversion)
  }

  /**
   * Needs both page types and a live context; without them no handshake is sent.
   */
  override fun onConnect() {
    val pageTypes = pageTypes ?: return
    val context = this.contextReference?.get() ?: return
    val uuid = cymeNiaCacheStorage.getStringValue("cymeNiaUuid")
    val usid = cymeNiaCacheStorage.getStringValue("cymeNiaUsid")
    val hashCode = context.hashCode()
    // The stored sid is reused only while this context is still the current page; any other page
    // sends null.
    val sid =
      if (hashCode == cymeNiaCacheStorage.getIntValue("cymeNiaCurrentPage")) {
        cymeNiaCacheStorage.getStringValue("cymeNiaSid")
      } else null

    // Web init data, when present, is reused with the stored ids patched in; otherwise a native
    // payload is built from the page types and fields.
    val json = initDataFromWeb?.apply {
      setUuid(uuid)
      setUsid(usid)
      setSid(sid)
    } ?: InitData(
      uuid,
      usid,
      sid,
      pageTypes,
      loggedIn,
      itemPrice,
      cartPrice
    )
    socket.init(json, this)
  }

  fun onCampaignReceived(attributes: CampaignAttributes) {
    cymeNiaCacheStorage.getStringValue("cymeNiaUsid")
  }

  /**
   * Campaigns are dropped when collection is off, no page is active, or the page is too old. With
   * a start of 1000000 and a current time of 1200000, 1000000 < 1020000, so the campaign is
   * ignored.
   */
  override fun onReceive(attributes: CampaignAttributes) {
    if (!dataCollectionEnabled) return
    if (pageTypes == null) return
    val at = contextStartAt ?: return
    // campaigns arriving more than three minutes after the page started are ignored
    if (at < systemTimer.now() - 180000) {
      return
    }
    // Created on the first accepted campaign and reused afterwards.
    if (mainHandler == null) {
      mainHandler = Handler(Looper.getMainLooper())
    }

    cymeNiaCacheStorage.getStringValue("cymeNiaUsid")
    // the campaign manager touches views, so it runs on the main thread
    mainHandler?.post { onReceiveCampaign(attributes) }
  }

  /**
   * Stores the server-issued ids for the next onConnect and passes the reply to the web page's ack
   * once. It then clears the web payload, so later handshakes fall back to native data. The casts
   * require all three values to be strings.
   */
  override fun onReply(reply: JSONObject) {
    val uuid = reply["uuid"] as String
    val usid = reply["usid"] as String
    val sid = reply["sid"] as String
    cymeNiaCacheStorage.putStringValue("cymeNiaUuid", reply["uuid"] as String, 31536000)
    cymeNiaCacheStorage.putStringValue("cymeNiaUsid", reply["usid"] as String)
    cymeNiaCacheStorage.putStringValue("cymeNiaSid", reply["sid"] as String)
    initCallBackToWeb?.call(reply)
    initCallBackToWeb = null
    initDataFromWeb = null
  }

  companion object {
    @Volatile
    private var instance: CymeNia? = null

    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock, and the
     * re-check inside the lock ensures that racing threads create only one instance.
     */
    fun obtainInstance(): CymeNia {
      return instance ?: synchronized(this) {
        val timeSource = TimeSource()
        instance ?: CymeNia(timeSource).also { instance = it }
      }
    }

    /**
     * Static accessor for Java callers that returns the same instance.
     */
    @JvmStatic
    fun getInstance(): CymeNia {
      return obtainInstance()
    }
  }

  /**
   * Removes only the stored campaign attributes; other session data stays.
   */
  fun clearAttributes() {
    cymeNiaCacheStorage.remove("cymeNiaCampaignAttributes")
  }

  /**
   * Pauses badges on the live page, if any, before clearing session storage.
   */
  fun resetSessionState() {
    val context = contextReference?.get()
    if (context != null) campaignManager.onPause(context)
    cymeNiaCacheStorage.clearSession()
  }
  fun setSessionExtendTime(second: Int) {
    cymeNiaCacheStorage.refreshExpiry(second)
  }

  fun setOfferCountDownTime(second: Int) {
    campaignManager.setDelaySeconds(second)
  }

  internal val cacheStorage get() = cymeNiaCacheStorage

  /**
   * Replaces the badge observer with a fresh one on the same storage and socket; a configuration
   * watcher created earlier still holds the previous observer.
   */
  fun resetCampaignManager() {
    campaignManager = BadgeObserver(cymeNiaCacheStorage, socket)
  }
}
