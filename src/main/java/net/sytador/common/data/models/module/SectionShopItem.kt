package net.sytador.common.data.models.module

import o4.c_2

class SectionShopItem {

    @c_2("title")
    var title: String? = null
        private set

    @c_2("value")
    var value: String? = null

    @c_2("hashtag")
    var hashtag: List<String>? = null
        private set

    @c_2("image_url")
    var imageUrl: String? = null
        private set

    @c_2("connect_url")
    var connectUrl: String? = null
        private set

    var isSelect = false

    var isMore = false

    /**
     * Tags are joined with no separator, plus a trailing newline: ["a","b"] gives "#a#b\n", an
     * empty list "\n", null "".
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
     * One tag per line, no trailing newline: ["a","b"] gives "#a\n#b"; null or empty gives "".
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
