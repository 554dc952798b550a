/*
 * A list of MyContent entries that becomes MyMainItem rows by parsing each entry's action string
 * as MyContentItem JSON.
 */
package net.sytador.common.data.models.jsonentity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MyContents : ArrayList<MyContent>() {

    fun convert(gson: Gson, langCode: String?): List<MyMainItem> {
        val myList = ArrayList<MyMainItem>()
        for (content in this) {
            // Entries with a null action are skipped, so the output may be shorter than this list.
            if (content.action != null) {
                val item = gson.fromJson<MyContentItem>(content.action, object : TypeToken<MyContentItem>() {

                }.type)
                myList.add(MyMainItem.fromMyContentItem(content, item, langCode))
            }
        }
        return myList
    }

}
