/*
 * Concrete MoveSearchPopular list that Gson can parse without a TypeToken.
 */
package net.sytador.common.move.data.models.search

class MoveSearchPopularList : ArrayList<MoveSearchPopular>()
