/*
 * Sealed token set for the parser. Punctuation tokens are singletons, and every literal implements
 * Value, so the parser can hand its value to an adapter without checking which kind it is.
 */
package app.json

/** What [JsonTokenizer] reads: punctuation, or a value token carrying the literal it read. */
sealed interface JsonToken {
    data object Comma : JsonToken
    data object Colon : JsonToken
    data object OpenObject : JsonToken
    data object CloseObject : JsonToken
    data object OpenArray : JsonToken
    data object CloseArray : JsonToken

    sealed interface Value : JsonToken {
        val value: Any?
    }

    /**
     * A JSON null is still a Value, so it reaches setSimpleProperty as null.
     */
    data object Null : Value {
        override val value: Any? get() = null
    }

    data class Bool(override val value: Boolean) : Value
    data class Str(override val value: String) : Value
    data class LongNumber(override val value: Long) : Value
    data class DoubleNumber(override val value: Double) : Value

    companion object {
        val TRUE = Bool(true)
        val FALSE = Bool(false)
    }
}
