/*
 * Models a shop entry whose hashtag list the two methods format as display text. tagString runs
 * the tags together on one line and ends with a newline, while tagRowString puts each tag on its
 * own line.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

class SectionShopItem {

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("value")
    var value: String? = null

    @SerializedName("hashtag")
    var hashtag: List<String>? = null
        private set

    @SerializedName("image_url")
    var imageUrl: String? = null
        private set

    @SerializedName("connect_url")
    var connectUrl: String? = null
        private set

    var isSelect = false

    var isMore = false

    /**
     * For example, ["a","b"] gives "#a#b\n", an empty list gives "\n", and a null list gives "".
     */
    fun tagString(): String {
        var tags = ""
        if (this.hashtag != null) {
            for (tag in hashtag!!) {
                tags += "#$tag"
            }

            tags += "\n"
        }

        return tags
    }

    /**
     * The newline is placed before each tag after the first, so ["a","b"] gives "#a\n#b" with no
     * trailing newline. A null or empty list gives "".
     */
    fun tagRowString(): String {
        var tags = ""
        if (this.hashtag != null) {
            for (tag in hashtag!!) {

                if (tags == "") {
                    tags += "#$tag"
                } else {
                    tags += "\n#$tag"
                }
            }
        }

        return tags
    }

}
