/*
 * Holds the parameters of a content request. Only the name, the data file name and gender have
 * defaults, and gender defaults to "D".
 */
package net.sytador.qlibrary.contents

data class RequestedContentsParam<T>(
    val contentsName: String = "",
    val contentsDataFileName: String = "",
    val gender: String = "D",
    val classType: Class<T>,
    val onContentsManagerListener: OnContentsManagerListener,
    val isApplication: Boolean
)
