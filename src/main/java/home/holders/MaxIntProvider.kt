/*
 * Function object that always returns Int.MAX_VALUE, 2147483647, on every call.
 */
package home.holders

internal object MaxIntProvider : () -> Int {
    override fun invoke(): Int = Int.MAX_VALUE
}
