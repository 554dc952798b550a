/*
 * Index consumer that ignores its argument and does nothing.
 */
package coupon.view

private val NoopIndexConsumer: (Int) -> Unit = {}
