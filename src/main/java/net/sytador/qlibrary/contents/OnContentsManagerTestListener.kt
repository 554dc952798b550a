/*
 * A callback interface with a single method that takes a raw content string.
 */
package net.sytador.qlibrary.contents

interface OnContentsManagerTestListener {
    fun onContentsLoaded(rawString: String)
}
