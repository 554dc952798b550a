package net.sytador.common.data.models.module

import com.google.gson.Gson
import net.sytador.common.data.models.searchresult.FilterData
import java.io.Serializable

data class ColorLensFilter(
    var displayOrder: List<String>? = null,
    var items: List<FilterData>? = null

) : Serializable {

    // 이 객체를 Json 형태로 반환
    private fun deepCopyToString(): String {
        return Gson().toJson(this)
    }

    // Json 직렬화/역직렬화를 거쳐 참조를 공유하지 않는 깊은 복사본을 생성
    fun deepCopy(): ColorLensFilter {
        // Fields that Gson skips, such as transient ones, come back as null or as their defaults
        // in the copy.
        return Gson().fromJson(deepCopyToString(), ColorLensFilter::class.java)
    }
}
