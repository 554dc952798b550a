package weltenor.mapper

import net.sytador.common.weltenor.data.models.WelteNorSort
import net.sytador.common.weltenor.domain.models.WelteNorSortViewObject

object WelteNorSortMapper {

    /**
     * Missing names and values become empty strings; the order of the server's list is kept.
     */
    fun toSortViewObjects(list: List<WelteNorSort>): List<WelteNorSortViewObject> {
        return list.map {
            WelteNorSortViewObject(
                name = it.name ?: "",
                value = it.value ?: ""
            )
        }
    }
}
