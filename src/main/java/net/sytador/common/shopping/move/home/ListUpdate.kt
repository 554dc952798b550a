/*
 * A sealed set of list change results: a replacement or an insertion carrying untyped data, or an
 * error carrying the thrown exception, each printed with a short tag.
 */
package net.sytador.common.shopping.move.home

sealed class ListUpdate {
    data class ReplaceUpdate(val data: Any?) : ListUpdate() {
        override fun toString(): String = "Replace(data=$data)"
    }

    data class InsertUpdate(val data: Any?) : ListUpdate() {
        override fun toString(): String = "Insert(data=$data)"
    }

    data class ErrorUpdate(val exception: Throwable) : ListUpdate() {
        override fun toString(): String = "Error(exception=$exception)"
    }
}
