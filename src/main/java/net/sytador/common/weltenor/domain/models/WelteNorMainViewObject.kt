package net.sytador.common.weltenor.domain.models

/**
 * apiData has no default, so it must be passed, though it may be null; type defaults to NONE, and
 * startDt and endDt are required.
 */
data class WelteNorMainViewObject(
    val type: WelteNorTemplateType = WelteNorTemplateType.NONE,
    val meta: WelteNorMetaViewObject? = null,
    val data: WelteNorMainDataViewObject? = null,
    val apiData: APICallStackApiData?,
    val startDt: String,
    val endDt: String
)
