package util

/**
 * Request parameters read from server JSON. Gson reads every JSON number in a Map<String, Any>
 * as a Double, so a whole number such as 12 arrives as 12.0; it is handed on as a Long, so that
 * it is sent back as "12". Other values are kept as they are.
 */
object ParamUtils {

    fun toParams(param: Map<String, Any>): Map<String, Any> {
        return param.mapValues { (_, value) ->
            if (value is Double && value % 1.0 == 0.0 && !value.isInfinite()) value.toLong() else value
        }
    }
}
