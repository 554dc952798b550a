/*
 * Concrete MoveSearchCategory list that Gson can parse without a TypeToken.
 */
package net.sytador.common.move.data.models.search

class MoveSearchCategoryList : ArrayList<MoveSearchCategory>()
