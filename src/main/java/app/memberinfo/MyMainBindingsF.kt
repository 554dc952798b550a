package app.memberinfo

/** Receives the clicks on the transaction-history row and its steps. */
interface MyMainBindingsF {
    fun onEvent(event: TransactionHistoryEvent)
}
