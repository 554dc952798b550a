/*
 * Gives Gson the generic type of a list of category data, so JSON arrays can be read into typed
 * category lists.
 */
package net.sytador.common.searchresult;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.sytador.common.data.models.module.CategorysListData;

class CategoryListTypeToken extends TypeToken<ArrayList<CategorysListData>> {
    CategoryListTypeToken(SearchViewModel searchViewModel) {
    }
}
