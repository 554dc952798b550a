/*
 * Do-nothing callback taking one int and two strings.
 */
package coupon.view

private val NoopStringCallback: (Int, String, String) -> Unit = { _, _, _ -> }
