/*
 * Holds the text, colours and addresses of a floating event banner, and builds one from
 * FloatingEventInfoData by turning each missing field into an empty string.
 */
package app.main.menu

import net.sytador.common.data.models.floatingevent.FloatingEventInfoData

data class GuestBannerInfo(
    val eventUrl: String, // 이벤트 페이지 URL
    val imageUrl: String, // 이벤트 이미지 URL
    val eventType: String, // 이벤트 타입
    val eventText: String, // 이벤트 텍스트
    val buttonText: String, // 이벤트명
    val backgroundColor: String, // 백그라운드 색상
    val eventTextColor: String // 글자 색상
) : BehaviorType {

    companion object Factory {
        /**
         * Maps the fields one by one, with the event title going to buttonText, so no null reaches
         * the non-null properties.
         */
        fun fromFloatingEventInfo(data: FloatingEventInfoData): GuestBannerInfo {
            return GuestBannerInfo(
                eventUrl = data.eventUrl ?: "",
                imageUrl = data.eventBannerImageUrl ?: "",
                eventType = data.eventType ?: "",
                eventText = data.eventText ?: "",
                backgroundColor = data.eventBackgroundColor ?: "",
                eventTextColor = data.eventTextColor ?: "",
                buttonText = data.eventTitle ?: ""
            )
        }
    }
}
