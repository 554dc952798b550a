/*
 * Function object that returns the constant string "Y" on every call.
 */
package home.holders

internal object YesLabelProvider : () -> String {
    override fun invoke(): String = "Y"
}
