/*
 * A completion callback that ignores both the success flag and the result.
 */
package net.sytador.qlibrary.contents

internal object NoOpCallback : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, result: String) {}
}
