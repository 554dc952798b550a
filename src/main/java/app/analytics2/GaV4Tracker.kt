/*
 * Turns string maps from the search and e-commerce callbacks into Firebase Analytics bundles, and
 * for e-commerce also makes a data-lake call on the GaTracker passed in. Each callback copies only
 * non-empty values and sorts them by key prefix: ep_ keys become event attributes and up_ keys
 * become user properties, and many values are cut to 100 characters. onSearchEvent first maps the
 * step name to a Firebase event name, then fills the attribute and item bundles from GAInfo, then
 * builds per-product item bundles through getItems. Debug-preference flags decide whether each
 * bundle is also echoed through logApiCall. Every callback catches its own exceptions and only
 * logs them.
 */
package app.analytics2

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.android.gms.analytics.Tracker as GoogleTracker
import com.google.android.gms.analytics.ecommerce.ProductAction as ActionData
import com.google.android.gms.analytics.ecommerce.Promotion as PromotionData2
import app.util2.ApiConfig
import constants.FilterConstants as LogConfig
import constants.FilterConstants
import logging.Logger
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.data.preference.DebugPreferences
import input.JsonUtils
import java.util.Locale

class GaV4Tracker(defaultTracker: GoogleTracker, private val firebaseAnalytics: FirebaseAnalytics) : SearchResultListener {
    /**
     * Only onSearchEvent reads this, and it returns at once when the value is null.
     */
    private val tracker: GoogleTracker? = defaultTracker

    /**
     * Sends a screen view. ep_ values become event parameters, up_ values become user properties
     * and are echoed in the debug log, and title becomes screen_name. A null map returns before
     * anything is set.
     */
    override fun onSearchResult(map: Map<String, String>?, gaUseCase: GaTracker) {
        try {
            if (map == null)
                return
            val it = map.keys.iterator()
            // attrParameters collects the ep_ entries for the event; itemParameters holds up_
            // copies that only the debug log reads.
            val attrParameters = Bundle()
            val itemParameters = Bundle()

            while (it.hasNext()) {
                val keyName = it.next()

                // Null or empty values are skipped, and longer values are cut, so a 150-character
                // value keeps its first 100.
                if (keyName.startsWith("ep_") && !map[keyName].isNullOrEmpty()) {
                    attrParameters.putString(keyName, map[keyName]?.take(100))
                }

                if (keyName.startsWith("up_") && !map[keyName].isNullOrEmpty()) {
                    firebaseAnalytics.setUserProperty(keyName, map[keyName]?.take(100))
                    // The user id gets the full value, while the property and the debug copy get
                    // the cut one.
                    if (keyName == "up_uid") firebaseAnalytics.setUserId(map[keyName])
                    itemParameters.putString(keyName, map[keyName]?.take(100))
                }
            }

            // These two properties are set on every non-null call from stored preferences, after
            // the loop, so an up_cid or up_adid_idfa entry from the map is overwritten.
            firebaseAnalytics.setUserProperty("up_cid",  DebugPreferences.getInstance(CommApplication.appContext).firebaseInstanceId)
            firebaseAnalytics.setUserProperty("up_adid_idfa",  DebugPreferences.getInstance(CommApplication.appContext).idfa)

            // Bundle(attrParameters) copies the ep_ entries, so adding screen_name leaves
            // attrParameters as it was; a missing title stores null.
            val bundle = Bundle(attrParameters).apply {
                putString("screen_name", map["title"])
            }

            // The screen_view event goes out only when the API URL or the web site URL starts with
            // one of these prefixes; otherwise the call only sets user properties and may write
            // the debug log.
            if (ApiConfig.getApiUrl(CommApplication.appContext).startsWith("https://mapi.market.example") || AppInitializer.resourceInfo.getWebSiteUrl().startsWith("https://m.market.example")) {
                firebaseAnalytics.logEvent("screen_view", bundle)
            }


            // For the debug echo, the screen bundle and the up_ copies are merged into one bundle,
            // and its toString text is logged.
            if (DebugPreferences.getInstance(CommApplication.appContext).getFlag("ga4Page")){
                gaUseCase.logApiCall("[GA4 Page]", "ga4Page", Bundle().apply {
                    putAll(bundle)
                    putAll(itemParameters)
                }.toString(), LogConfig.DOMAIN_LOG_GA)
            }
        } catch (e: Exception) {
            Logger.error("GAv4_Screen %s", e.message)
        }
    }
    /**
     * Reports a click. Only ep_ keys with non-empty values are kept, cut to 100 characters, and
     * up_ keys are ignored.
     */
    override fun onSearchError(map: Map<String, String>?, gaUseCase: GaTracker) {
        try {
            if (map == null)
                return
            val it = map.keys.iterator()
            val attrParameters = Bundle()
            while (it.hasNext()) {
                val keyName = it.next()

                if (keyName.startsWith("ep_") && !map[keyName].isNullOrEmpty()) {
                    attrParameters.putString(keyName, map[keyName]?.take(100))
                }
            }
            // Unlike onSearchResult, this checks only the API URL prefix.
            if (ApiConfig.getApiUrl(CommApplication.appContext).startsWith("https://mapi.market.example")){
                firebaseAnalytics.logEvent("click_event", attrParameters)
            }

            // This debug echo of the click bundle runs whether or not the event was sent.
            if (DebugPreferences.getInstance(CommApplication.appContext).getFlag("ga4Event")){
                gaUseCase.logApiCall("[GA4 Click] ", "ga4Event", attrParameters.toString(), LogConfig.DOMAIN_LOG_GA)
            }

        } catch (e: Exception) {
            Logger.error("GAv4_Event %s", e.message)
        }
    }

    /**
     * Builds one e-commerce event. The step picks the Firebase event name, GAInfo fills the
     * attribute and item bundles, and GAProduct supplies the item list. The result goes both to
     * Firebase and to sendDataLakeEcommerce. GAAction feeds actionField only for the seven classic
     * steps.
     */
    override fun onSearchEvent(EcommerceStep: String, GAAction: Map<String, String>, GAProduct: Map<String, Map<String, String>>, GAInfo: Map<String, String>, gaUseCase: GaTracker, commonGaninCategory:Boolean) {
        try {
            if (tracker == null)
                return
            // Stays empty for promotion steps, so their event carries an empty items list.
            var items = arrayListOf<Bundle>()
            val it = GAInfo.keys.iterator()
            var prePage = ""
            var eventType = ""

            val attrParameters = Bundle()
            val itemParameters = Bundle()

            // Filled from the GAInfo entry whose lowercased key equals FilterConstants.listType,
            // then handed to sendDataLakeEcommerce.
            var ep_prevchannel = ""
            // Set to true only for the two shipping-info steps, then passed on to
            // sendDataLakeEcommerce.
            var isGapGanin = false;

            // Steps are matched after lowercasing, so Detail gives view_item; a step that matches
            // no branch leaves eventType empty.
            if(EcommerceStep.lowercase(Locale.getDefault()) == "click"){
                actionField(GAAction, ActionData("click"))
                eventType = "select_item"
            }
            if(EcommerceStep.lowercase(Locale.getDefault()) == "detail") {
                actionField(GAAction, ActionData("detail"))
                eventType = "view_item"
            }
            if(EcommerceStep.lowercase(Locale.getDefault()) == "add") {
                actionField(GAAction, ActionData("add"))
                eventType = "add_to_cart"
            }
            if(EcommerceStep.lowercase(Locale.getDefault()) == "remove") {
                actionField(GAAction, ActionData("remove"))
                eventType = "remove_from_cart"
            }
            if(EcommerceStep.lowercase(Locale.getDefault()) == "checkout") {
                actionField(GAAction, ActionData("checkout"))
                eventType = "begin_checkout"
            }
            if(EcommerceStep.lowercase(Locale.getDefault()) == "purchase") {
                actionField(GAAction, ActionData("purchase"))
                eventType = "purchase"
            }
            if(EcommerceStep.lowercase(Locale.getDefault()) == "refund") {
                actionField(GAAction, ActionData("refund"))
                eventType = "refund"
            }

            // Payment info sets only the event name, and no ActionData is built for it or for the
            // shipping steps.
            if(EcommerceStep.lowercase(Locale.getDefault()) == EventTypes.addPaymentInfo) {
                eventType = EventTypes.addPaymentInfo
            }
            // Both shipping-info names keep the lowercased step itself as the event name.
            if(EcommerceStep.lowercase(Locale.getDefault()) == EventTypes.addShippingInfo || EcommerceStep.lowercase(Locale.getDefault()) == EventTypes.ganinAddShippingInfo ) {
                eventType = EcommerceStep.lowercase(Locale.getDefault())
                isGapGanin = true
            }

            // Only non-empty GAInfo values are read. The first chain maps known keys, compared
            // after lowercasing, to fixed bundle keys. The prefix checks after it then copy every
            // ep_ and up_ key exactly as written, case-sensitively.
            while (it.hasNext()) {
                val key = it.next()

                if (!GAInfo[key].isNullOrEmpty()) {

                    // For a key written exactly as up_cid, the later up_ check writes the map's
                    // own value over this one, so the instance id stays only for keys that differ
                    // in case, such as UP_CID.
                    if (key.lowercase(Locale.getDefault()) == "up_cid" ) {
                        attrParameters.putString("up_cid",  DebugPreferences.getInstance(CommApplication.appContext).firebaseInstanceId)
                    } else if (key.lowercase(Locale.getDefault()) == "up_adid_idfa" ) {
                        attrParameters.putString("up_adid_idfa", GAInfo[key] )
                    } else if (key.lowercase(Locale.getDefault()) ==  "page_url" ) {
                        attrParameters.putString("page_url", GAInfo[key] )
                    } else if (key.lowercase(Locale.getDefault()) == "title") {
                        attrParameters.putString(key, GAInfo[key] )
                    } else if (key.lowercase(Locale.getDefault()) == "currencycode") {
                        // currencycode and cu both fill currency, so when both appear the one
                        // iterated last wins.
                        itemParameters.putString("currency", GAInfo[key] )
                    } else if (key.lowercase(Locale.getDefault()) == "cu") {
                        itemParameters.putString("currency", GAInfo[key] )
                        // prePage is passed to sendDataLakeEcommerce as its currency argument.
                        prePage = GAInfo[key].toString()
                    } else if (key.lowercase(Locale.getDefault()) == "category") {
                        itemParameters.putString("ep_event_page", GAInfo[key] )
                    } else if (key.lowercase(Locale.getDefault()) == "action") {
                        // Stores the event name chosen above, not the map value, so the step
                        // mapping must run before this loop.
                        itemParameters.putString("ep_event_area", eventType )
                    } else if (key.lowercase(Locale.getDefault()) == FilterConstants.listType) {
                        ep_prevchannel = GAInfo[key] ?: ""
                    }


                    // ep_ values longer than 100 characters are cut to 100 and go into both
                    // bundles; up_ values go only into the attribute bundle and are not cut.
                    if (key.startsWith("ep_")) {
                        val addKeyValue = if ((GAInfo[key]?.length ?: 0) > 100) GAInfo[key]?.substring(0,100) else GAInfo[key]
                        attrParameters.putString(key, addKeyValue)
                        itemParameters.putString(key, addKeyValue)
                    } else if (key.startsWith("up_")) {
                        if (!GAInfo[key].isNullOrEmpty()) {
                            attrParameters.putString(key, GAInfo[key] )
                        }
                    }
                }

            }

            // Promotion steps build a Promotion from the promo_ keys and skip getItems.
            if(EcommerceStep.lowercase(Locale.getDefault()).startsWith("promotion")){
                var promotionData = PromotionData2()
                val it = GAInfo.keys.iterator()
                while (it.hasNext()) {
                    val key = it.next()

                    if (!GAInfo[key].isNullOrEmpty()) {

                        if (key.lowercase(Locale.getDefault()) == "promo_id") {
                            GAInfo[key]?.let { promotionData.setId(it) }
                        }

                        if (key.lowercase(Locale.getDefault()) == "promo_nm") {
                            GAInfo[key]?.let { promotionData.setName(it) }
                        }

                        if (key.lowercase(Locale.getDefault()) == "promo_cr") {
                            GAInfo[key]?.let { promotionData.setCreative(it) }
                        }

                        if (key.lowercase(Locale.getDefault()) == "promo_ps") {
                            GAInfo[key]?.let { promotionData.setPosition(it) }
                        }
                    }

                }
            }else{
                // getItems returns an empty list when GAProduct is empty or when any product
                // throws, and the event is still logged.
                items = getItems(EcommerceStep, GAProduct)
            }

            // Both logEvent and sendDataLakeEcommerce see the item list through this key.
            itemParameters.putParcelableArrayList("items", items)

            // When commonGaninCategory is true the Firebase event is skipped, but the Crashlytics
            // line, the data-lake call and the debug log still run.
            if(!commonGaninCategory) firebaseAnalytics.logEvent( eventType, itemParameters)

            // The whole GAInfo map is written to the Crashlytics log as JSON before the data-lake
            // call.
            FirebaseCrashlytics.getInstance().log("native GAInfo: " + JsonUtils.toJson(GAInfo))
            // prePage stays empty unless GAInfo had a non-empty cu key.
            gaUseCase.sendDataLakeEcommerce(itemParameters, attrParameters, items, prePage, true, isGapGanin, ep_prevchannel)

            if (DebugPreferences.getInstance(CommApplication.appContext).getFlag("ga4Ecommerce")){
                gaUseCase.logApiCall("[GA4 Ecommerce]", "ga4Ecommerce", itemParameters.toString(), LogConfig.DOMAIN_LOG_GA)
            }
        } catch (e: Exception) {
            Logger.error("GAv4_Ecommerce %s", e.message)
        }
    }

    /**
     * Turns each product map into one item bundle. Keys are lowercased with Locale.ROOT, only the
     * listed keys are kept, and numeric keys fall back to 0 on bad input, so a quantity of 3x
     * gives 0. Any exception drops the whole list and returns an empty one.
     */
    private fun getItems(step: String, product: Map<String, Map<String, String>>?): ArrayList<Bundle> {
        try {
            val items = arrayListOf<Bundle>()
            // A null or empty product map gives an empty list.
            if (product != null && product.size > 0) {
                for (key in product.keys) {
                    val item = Bundle()
                    val pro: Map<String, String> = product[key]!!
                    for (key2 in pro.keys) {
                        if (!pro[key2].isNullOrEmpty()) {
                            // Locale.ROOT keeps the lowercasing independent of the device
                            // language, unlike the Locale.getDefault() calls elsewhere in this
                            // class.
                            var itemKey = key2.lowercase(Locale.ROOT)
                            when (itemKey) {
                                "price" -> item.putString(itemKey, pro[key2])

                                "coupon" -> item.putString(itemKey, pro[key2])

                                "affiliation" -> item.putString(itemKey, pro[key2])

                                "item_id" -> item.putString(itemKey, pro[key2])

                                "item_name" -> item.putString(itemKey, pro[key2])

                                "item_category" -> item.putString(itemKey, pro[key2])

                                "item_category2" -> item.putString(itemKey, pro[key2])

                                "item_category3" -> item.putString(itemKey, pro[key2])

                                "item_category4" -> item.putString(itemKey, pro[key2])

                                "item_variant" -> item.putString(itemKey, pro[key2])

                                "item_brand" -> item.putString(itemKey, pro[key2])

                                "index" -> item.putLong(itemKey, pro[key2]?.toLongOrNull() ?: 0L)

                                "cm_order_qmoney" -> item.putInt(itemKey, pro[key2]?.toIntOrNull() ?: 0)

                                "cm_order_qpoint" -> item.putInt(itemKey, pro[key2]?.toIntOrNull() ?: 0)

                                "cm_order_shopcartcoupon" -> item.putInt(itemKey, pro[key2]?.toIntOrNull() ?: 0)

                                "ip_product_campaignno" -> item.putString(itemKey, pro[key2])

                                "ip_product_pagescreenviews" -> item.putString(itemKey, pro[key2])

                                "ip_etc_gift" -> item.putString(itemKey, pro[key2])

                                "ip_product_specialsid" -> item.putString(itemKey, pro[key2])

                                "ip_product_priority" -> item.putString(itemKey, pro[key2])

                                "ip_etc_otoku" -> item.putString(itemKey, pro[key2])

                                "ip_product_video" -> item.putString(itemKey, pro[key2])

                                "ip_slot_id" -> item.putString(itemKey, pro[key2])

                                "ip_searchkeyword_productlevel" -> item.putString(itemKey, pro[key2])

                                "ip_product_couponyn" -> item.putString(itemKey, pro[key2])

                                "ip_product_powerrankup" -> item.putString(itemKey, pro[key2])

                                "ip_product_kdash" -> item.putString(itemKey, pro[key2])

                                "ip_product_promotion" -> item.putString(itemKey, pro[key2])

                                "ip_tid" -> item.putString(itemKey, pro[key2])

                                "ip_product_type" -> item.putString(itemKey, pro[key2])

                                "ip_cps_feerate" -> item.putInt(itemKey, pro[key2]?.toIntOrNull() ?: 0)

                                "ip_weltenor" -> item.putString(itemKey, pro[key2])

                                "ip_product_cps" -> item.putString(itemKey, pro[key2])


                                "quantity" -> item.putLong(itemKey, pro[key2]?.toLongOrNull() ?: 0L)

                                "item_list_name" -> item.putString(itemKey, pro[key2])
                            }

                        }
                    }
                    // Joins two stored values with &, so 12 and search give 12&search; a missing
                    // one appears as the text null, because getString returns null and string
                    // concatenation prints it.
                    item.putString("ip_screen_productlist", item.getString("ip_product_pagescreenviews") + "&" + item.getString("item_list_name"))
                    items.add(item)
                }
            }
            return items
        } catch (e: Exception) {
            Logger.error("GAv4_Product %s", e.message)
            return arrayListOf()
        }
    }

    /**
     * Copies the af_ fields of the action map onto the given ProductAction and returns it. A parse
     * failure, such as af_revenue of abc, is logged and returns null, and the setters that already
     * ran stay applied. A null action is returned as null.
     */
    private fun actionField(actionField: Map<String, String>, action: ActionData?): ActionData? {
        try {
            for (key in actionField.keys) {
                if (!actionField[key].isNullOrEmpty()) {
                    // Keys are matched after lowercasing, but each value is read back under the
                    // lowercase literal, so only keys already written in lowercase supply a value.
                    val itemKey = key.lowercase(Locale.getDefault())
                    when (itemKey) {
                        "af_id" -> {
                            val af_Id = actionField["af_id"]
                            if (af_Id != null && action != null) {
                                action.setId(af_Id)
                            }
                        }

                        "af_revenue" -> {
                            if (action != null) {
                                val af_revenue = actionField["af_revenue"]!!.toDouble()
                                action.setRevenue(af_revenue)
                            }

                        }


                        "af_tax" -> {
                            if (action != null) {
                                // Like af_revenue, a value that does not parse as a Double ends
                                // the loop through the catch.
                                val af_tax = actionField["af_tax"]!!.toDouble()
                                action.setTax(af_tax)
                            }

                        }

                        "af_shipping" -> {
                            if (action != null) {
                                val af_shipping = actionField["af_shipping"]!!.toDouble()
                                action.setShipping(af_shipping)
                            }

                        }

                        "af_coupon" -> {
                            val af_coupon = actionField["af_coupon"]
                            if (af_coupon != null && action != null) {
                                action.setCoupon(af_coupon)
                            }

                        }

                        "af_affiliation" -> {
                            val af_affiliation = actionField["af_affiliation"]
                            if (af_affiliation != null && action != null) {
                                action.setAffiliation(af_affiliation)
                            }

                        }

                        "af_list" -> {
                            val af_list = actionField["af_list"]
                            if (af_list != null && action != null) {
                                action.setList(af_list)
                            }
                        }

                        "af_step" -> {
                            if (action != null) {
                                // af_step must be a whole number; 1.5 throws and ends the loop.
                                val af_step = actionField["af_step"]!!.toInt()
                                action.setStep(af_step)
                            }

                        }

                        "af_option" -> {
                            val af_option = actionField["af_option"]
                            if (af_option != null && action != null) {
                                action.setOption(af_option)
                            }

                        }

                    }
                }
            }
            return action
        } catch (e: Exception) {
            Logger.error("GAv4_ActionField %s", e.message)
        }
        // Reached only after an exception was caught and logged.
        return null
    }
}
