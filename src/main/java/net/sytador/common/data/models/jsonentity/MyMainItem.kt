/*
 * An immutable menu row built from a MyContent and its parsed MyContentItem, with two flags
 * derived once from its constructor values.
 */
package net.sytador.common.data.models.jsonentity

data class MyMainItem(
    val header: String?,
    val menuName: String?,
    val key: String?,
    val title: String?,
    val subtitle: String?,
    val url: String?,
    val indicator: String? = null,
    val itemStartVersion: String?,
    val itemEndVersion: String?
) {
    val hasBadge = key != null && !key.isEmpty()
    /**
     * The match ignores case, so "message" also allows children; a null menuName gives false.
     */
    val canHaveChildren = menuName?.equals("Message", true) ?: false

    companion object {
        /**
         * The header and version range come from the content and the rest from the parsed item;
         * title and subtitle are resolved for langCode, and indicator stays null.
         */
        fun fromMyContentItem(myContent: MyContent, myContentItem: MyContentItem, langCode: String?) = MyMainItem(
            myContent.title,
            myContentItem.menuName,
            myContentItem.key,
            myContentItem.title?.str(langCode),
            myContentItem.subtitle?.str(langCode),
            myContentItem.url,
            itemStartVersion = myContent.itemStartVersion,
            itemEndVersion = myContent.itemEndVersion)
    }
}
