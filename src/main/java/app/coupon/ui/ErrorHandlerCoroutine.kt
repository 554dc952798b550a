package app.coupon.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow 에러 핸들러. 전달된 에러는 무시한다.
 */
internal class ErrorHandlerCoroutine :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {
    /**
     * Does not rethrow, so the throwable goes no further than this handler.
     */
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        throwable: Throwable,
    ) {
        // no-op
    }
}
