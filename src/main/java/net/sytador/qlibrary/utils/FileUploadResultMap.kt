package net.sytador.qlibrary.utils

import java.net.URLDecoder

/**
 * The upload server's answer, "result=OK&path=...&log_no=...", as a map of its decoded fields. A
 * field without "=" is kept with an empty value.
 */
class FileUploadResultMap(result: String) : HashMap<String, String>() {
    init {
        for (pair in result.trim().split('&')) {
            if (pair.isEmpty()) continue
            val key = pair.substringBefore('=')
            val value = if (pair.contains('=')) pair.substringAfter('=') else ""
            put(decode(key), decode(value))
        }
    }

    private fun decode(text: String): String = runCatching { URLDecoder.decode(text, "UTF-8") }.getOrDefault(text)
}
