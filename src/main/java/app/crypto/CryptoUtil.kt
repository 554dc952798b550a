package app.crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the API auth token: the cipher named by [transformation] (algorithm/mode/padding) with
 * the key's bytes as key and as CBC vector, Base64 text without line breaks. A key of the wrong
 * length throws, and the caller keeps the plain token.
 */
object CryptoUtil {

    @JvmStatic
    fun encrypt(transformation: String, plainText: String, key: String): String {
        val keyBytes = key.toByteArray(Charsets.UTF_8)
        val cipher = Cipher.getInstance(transformation)
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(keyBytes, transformation.substringBefore('/')),
            IvParameterSpec(keyBytes)
        )
        return Base64.encodeToString(cipher.doFinal(plainText.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
