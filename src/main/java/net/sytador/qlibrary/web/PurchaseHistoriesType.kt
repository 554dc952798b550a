/*
 * A Gson TypeToken for PurchaseHistories, for places where Gson expects a Type.
 */
package net.sytador.qlibrary.web

import com.google.gson.reflect.TypeToken

import net.sytador.common.newweb.purchaseHistories.PurchaseHistories

class PurchaseHistoriesType : TypeToken<PurchaseHistories>()
