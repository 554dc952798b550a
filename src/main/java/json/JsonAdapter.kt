package json

/**
 * Converts one property between its Kotlin value and the JSON value read or written for it.
 * [adapt] takes what the tokenizer produced (String, Long, Double, Boolean or null).
 */
interface JsonAdapter<T> {
    fun toJson(value: T): Any?
    fun adapt(jsonValue: Any?): T
}

object ByteAdapter : JsonAdapter<Byte> {
    override fun toJson(value: Byte): Any? = value
    override fun adapt(jsonValue: Any?): Byte = jsonValue.toNumber().toByte()
}

object ShortAdapter : JsonAdapter<Short> {
    override fun toJson(value: Short): Any? = value
    override fun adapt(jsonValue: Any?): Short = jsonValue.toNumber().toShort()
}

object IntAdapter : JsonAdapter<Int> {
    override fun toJson(value: Int): Any? = value
    override fun adapt(jsonValue: Any?): Int = jsonValue.toNumber().toInt()
}

object LongAdapter : JsonAdapter<Long> {
    override fun toJson(value: Long): Any? = value
    override fun adapt(jsonValue: Any?): Long = jsonValue.toNumber().toLong()
}

object FloatAdapter : JsonAdapter<Float> {
    override fun toJson(value: Float): Any? = value
    override fun adapt(jsonValue: Any?): Float = jsonValue.toNumber().toFloat()
}

object DoubleAdapter : JsonAdapter<Double> {
    override fun toJson(value: Double): Any? = value
    override fun adapt(jsonValue: Any?): Double = jsonValue.toNumber().toDouble()
}

object BooleanAdapter : JsonAdapter<Boolean> {
    override fun toJson(value: Boolean): Any? = value
    override fun adapt(jsonValue: Any?): Boolean =
        jsonValue as? Boolean ?: throw app.log.JsonMappingException("Expected boolean, was: $jsonValue")
}

/** A null stays null; the binder then rejects it for a non-null parameter. */
object StringAdapter : JsonAdapter<String?> {
    override fun toJson(value: String?): Any? = value
    override fun adapt(jsonValue: Any?): String? {
        if (jsonValue != null && jsonValue !is String) {
            throw app.log.JsonMappingException("Expected string, was: $jsonValue")
        }
        return jsonValue as String?
    }
}
