/*
 * Wraps a Socket.IO client connection for one API key and exchanges campaign, init, conversion and
 * behaviour events over it. The socket is built once, at construction, with websocket and polling
 * transports. addConnectionListener registers the connect handlers and then connects.
 * listenCampaign handles incoming campaigns, and init sends the init payload with an
 * acknowledgement. The replied flag is cleared on init and on disconnect, and set when the init
 * reply arrives.
 */
package app.state

import cymenia.CampaignAttributes
import cymenia.InitData
import app.json.JsonMapper
import java.io.StringReader
import java.net.URISyntaxException
import org.json.JSONArray
import org.json.JSONObject
import render.ValueRenderer

open class VisitorSocket @Throws(URISyntaxException::class) constructor(apikey: String) {
    private val transports = arrayOf("websocket", "polling")

    private val socket: io.socket.client.Socket
    /**
     * forceNew is still false when the socket is built, so Socket.IO may reuse an existing manager
     * for the same host.
     */
    private var forceNew = false
    private var pendingConversion: JSONObject? = null

    /**
     * Volatile because socket callback threads write it as well as callers.
     */
    @Volatile
    private var replied = false

    interface SocketListener {
        fun onConnect()
        fun onReceive(attributes: CampaignAttributes?)
        fun onReply(reply: JSONObject)
    }

    init {
        val opts = io.socket.client.IO.Options()
        opts.forceNew = forceNew
        opts.transports = transports
        val url = "https://visitor-fleet.example/$apikey"
        socket = io.socket.client.IO.socket(url, opts)
    }

    private fun notifyConnect(listener: SocketListener, s: Array<Any>) {
        listener.onConnect()
    }

    private fun ignoreConnectError(s: Array<Any>) {
        // empty
    }

    private fun notifyReconnect(listener: SocketListener, s: Array<Any>) {
        listener.onConnect()
    }

    private fun handleCampaignReceived(listener: SocketListener, s: Array<Any>) {
        // Assumes the first argument is a JSONObject; any other type throws ClassCastException.
        // The raw payload is echoed back as campaign_receive before it is parsed.
        val data = s[0] as JSONObject
        sendCampaignReceive(data)
        val json = data.toString()
        val value = JsonMapper.fromJson(StringReader(json), CampaignAttributes::class)
        androidx.compose.foundation.gestures.a_2.a(value)
        listener.onReceive(null)
    }

    private fun sendCampaignReceive(json: JSONObject) {
        socket.emit("campaign_receive", json)
    }

    fun sendEmit(event: String, data: Any?, callback: io.socket.client.Ack? = null) {
        socket.emit(event, data, callback)
    }

    private fun handleInitReply(listener: SocketListener, s: Array<Any>) {
        replied = true
        val data = s[0] as JSONObject
        listener.onReply(data)
        flushPendingConversion()
    }

    private fun flushPendingConversion() {
        if (replied) {
            pendingConversion?.let {
                sendEmit("conversion", it)
                pendingConversion = null
            }
        }
    }

    fun addConnectionListener(listener: SocketListener) {
        // Handlers are registered before connect() so the first connect event is not missed;
        // connect and reconnect both report onConnect.
        socket.on("connect") { s -> notifyConnect(listener, s) }
        socket.on("connect_error") { s -> ignoreConnectError(s) }
        socket.on("reconnect") { s -> notifyReconnect(listener, s) }
        socket.connect()
    }

    fun disconnect() {
        replied = false
        // off() removes every handler, so the listener methods must be called again before this
        // object is used after a disconnect.
        socket.off()
        socket.disconnect()
    }

    fun listenCampaign(listener: SocketListener) {
        socket.on("ReceiveCampaign") { s -> handleCampaignReceived(listener, s) }
    }

    fun sendUserBehavior(behaviors: JSONArray) {
        sendEmit("user_behavior", behaviors)
    }

    fun init(initData: InitData, listener: SocketListener) {
        // Cleared before sending; handleInitReply sets it again when the server acknowledges.
        replied = false
        val json = ValueRenderer.render(initData)
        val data = JSONObject(json)
        sendEmit("init", data, io.socket.client.Ack { s -> handleInitReply(listener, s) })
    }
}
