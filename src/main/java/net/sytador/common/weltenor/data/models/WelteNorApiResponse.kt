package net.sytador.common.weltenor.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson applies WelteNorMainData() when "d" is absent.
 */
data class WelteNorApiResponse(@SerializedName("d") val data: WelteNorMainData? = WelteNorMainData())
