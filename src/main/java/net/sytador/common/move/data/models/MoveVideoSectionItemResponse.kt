/*
 * Gson model for one video entry of a section, pairing video, poster and image URLs, labels and
 * tags with a nested list of MoveSectionItem goods. Every field is a string or a list, so values
 * such as autoPlay and seqNo arrive as text rather than booleans or numbers.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName
import net.sytador.common.move.data.models.goods.MoveSectionItem

/**
 * All parameters have defaults, so Kotlin emits a no-argument constructor that Gson uses, and keys
 * missing from the JSON keep "" or an empty list; a key sent as explicit null still sets the field
 * to null, hence the nullable types.
 */
data class MoveVideoSectionItemResponse(@SerializedName("autoPlay") val autoPlay: String? = "",
                                        @SerializedName("goods") val goods: List<MoveSectionItem>? = listOf(),
                                        @SerializedName("imageUrl") val imageUrl: String? = "",
                                        @SerializedName("review") val review: String? = "",
                                        @SerializedName("tag") val tag: String? = "",
                                        @SerializedName("title") val title: String? = "",
                                        @SerializedName("type") val type: String? = "",
                                        @SerializedName("typeName") val typeName: String? = "",
                                        @SerializedName("videoLabel") val videoLabel: String? = "",
                                        @SerializedName("videoUrl") val videoUrl: String? = "",
                                        @SerializedName("posterUrl") val posterUrl: String? = "",
                                        @SerializedName("seq_no") val seqNo: String? = "",
                                        @SerializedName("connectUrl") val connectUrl: String? = "",
                                        @SerializedName("tagCode") val tagCode: String? = "")
