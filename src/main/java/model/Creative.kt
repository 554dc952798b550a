package model

import org.json.JSONObject

/** An image or other asset of a template part (header, footer, buttons). */
class Asset(val type: String?, val url: String?) {
    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): Asset? =
            json?.let { Asset(it.optString("type").ifEmpty { null }, it.optString("url").ifEmpty { null }) }
    }
}

/** A part of a sized campaign's template. */
class TemplatePart(val asset: Asset?) {
    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): TemplatePart? = json?.let { TemplatePart(Asset.fromJson(it.optJSONObject("asset"))) }
    }
}

/** One action button: its deep link (empty: none) and label. */
class Button(val deepLink: String, val label: String)

class ButtonGroup(val buttons: List<Button>) {
    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): ButtonGroup? = json?.let {
            val array = it.optJSONArray("buttons")
            val buttons = ArrayList<Button>()
            if (array != null) {
                for (i in 0 until array.length()) {
                    val b = array.getJSONObject(i)
                    buttons.add(Button(b.optString("deepLink"), b.optString("label")))
                }
            }
            ButtonGroup(buttons)
        }
    }
}

class Template(
    val size: String?,
    val header: TemplatePart?,
    val footer: TemplatePart?,
    val buttons: TemplatePart?,
    val buttonGroup: ButtonGroup?
) {
    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): Template? = json?.let {
            Template(
                it.optString("size").ifEmpty { null },
                TemplatePart.fromJson(it.optJSONObject("header")),
                TemplatePart.fromJson(it.optJSONObject("footer")),
                TemplatePart.fromJson(it.optJSONObject("buttons")),
                ButtonGroup.fromJson(it.optJSONObject("buttonGroup"))
            )
        }
    }
}

/** The content of a sized campaign as received (`content`), its template and the payload handed on clicks. */
class Creative(val content: JSONObject, val template: Template?, val qgPayload: JSONObject?) {
    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): Creative? = json?.let {
            Creative(it, Template.fromJson(it.optJSONObject("template")), it.optJSONObject("qgPayload"))
        }
    }
}

/** A creative studio interaction: its id and version (equal when both are). */
data class CreativeStudio(val id: String, val version: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): CreativeStudio? =
            json?.let { CreativeStudio(it.optString("id"), it.optString("version")) }
    }
}
