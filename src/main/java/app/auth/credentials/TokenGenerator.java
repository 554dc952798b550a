/*
 * Makes a random session token: 16 random bytes, Base64-encoded URL-safe with no padding or line
 * breaks, giving 22 characters.
 */
package app.auth.credentials;

import android.util.Base64;

import java.util.Random;

public abstract class TokenGenerator {

    private static final Random random = new Random();

    public static String generate() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return Base64.encodeToString(
            bytes,
            Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP
        );
    }
}
