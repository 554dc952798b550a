package net.sytador.qlibrary.contents

/**
 * Receives a loaded contents file: where it came from and which version (loadedData) and its
 * JSON parsed into the class type the request named (data).
 */
interface OnContentsManagerListener {
    fun onContentsLoaded(loadedData: ContentsLoadData, data: Any?)
}
