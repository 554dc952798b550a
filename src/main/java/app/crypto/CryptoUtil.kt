package app.crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Symmetric encryption of short texts (the user agent's auth token): the transformation names the
 * algorithm, the key's bytes are also the IV, and the cipher text comes back in Base64.
 */
object CryptoUtil {

    @JvmStatic
    fun encrypt(transformation: String, plainText: String, key: String): String {
        val algorithm = transformation.substringBefore('/')
        val keyBytes = key.toByteArray(Charsets.UTF_8)
        val cipher = Cipher.getInstance(transformation)
        val keySpec = SecretKeySpec(keyBytes, algorithm)
        if (transformation.contains("/CBC/")) {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(keyBytes.copyOf(cipher.blockSize)))
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec)
        }
        return Base64.encodeToString(cipher.doFinal(plainText.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
