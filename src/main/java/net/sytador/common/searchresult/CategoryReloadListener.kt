package net.sytador.common.searchresult

/** Told when a category click on a category list needs the whole list requested again. */
fun interface CategoryReloadListener {
    fun requestCategoryReload()
}
