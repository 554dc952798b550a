package app.coupon.ui

/** 아무 동작도 하지 않는 액션. */
internal object NoOpAction : Function0<Unit> {
    /**
     * Used where a Function0 is required but no action is wanted.
     */
    override fun invoke() {
    }
}
