/*
 * Wraps a Tink AEAD primitive that turns UTF-8 strings into NO_WRAP Base64 ciphertext and back.
 * The keyset is kept in shared preferences and protected by an Android Keystore master key.
 * initializeAsync builds the manager on a background coroutine; on any exception it clears both
 * preference files and builds the keyset once more. After setup, a health check stores an
 * encrypted fixed test string on first run and decrypts it on later runs, to detect a key that no
 * longer opens old data. Problems are reported to Crashlytics. encrypt and decrypt return an empty
 * string whenever aead is null.
 */
package app.crypto

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Base64
import logging.Logger as Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Tink-based encryption manager
 */
class TinkCryptoManager private constructor() {

    /**
     * Null until initializeKeyset assigns it and again after destroy; both encrypt and decrypt
     * treat null as unavailable and return an empty string instead of throwing.
     */
    private var aead: com.google.crypto.tink.Aead? = null

    /**
     * Decrypt data with given associated data
     */
    fun decrypt(ciphertext: String, associatedData: ByteArray? = null): String {
        val currentAead = aead ?: return ""
        return try {
            // Expects the NO_WRAP Base64 text that encrypt produces. Malformed Base64, a different
            // key, altered bytes or different associated data all throw, and the catch below turns
            // that into an empty string.
            val bytes = Base64.decode(ciphertext, Base64.NO_WRAP)
            // Null associated data becomes an empty array, so a value encrypted with null decrypts
            // with either null or an empty array, but never with non-empty associated data.
            String(currentAead.decrypt(bytes, associatedData ?: ByteArray(0)), Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Encrypt data with given associated data
     */
    fun encrypt(plaintext: String, associatedData: ByteArray? = null): String {
        val currentAead = aead ?: return ""
        return try {
            // Tink's AES-GCM picks a fresh random nonce per call, so the same plaintext gives
            // different ciphertext each time and stored values cannot be compared by equality.
            val ciphertext = currentAead.encrypt(plaintext.toByteArray(Charsets.UTF_8), associatedData ?: ByteArray(0))
            // NO_WRAP keeps the output on one line with no newline characters, which is the form
            // decrypt decodes.
            Base64.encodeToString(ciphertext, Base64.NO_WRAP)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Run health check to verify encryption is working
     */
    private fun runHealthCheck(context: Context): Boolean {
        // Health state lives in its own preference file, apart from the keyset file, so
        // initializeAsync can clear each one on its own.
        val healthPrefs = context.getSharedPreferences(
            "tink_health_check",
            Context.MODE_PRIVATE
        )

        val testDataEnc = healthPrefs.getString("test_encrypted_data", null)

        // No stored test value means first run or cleared state, so one is created; otherwise the
        // stored value is checked against the current key.
        return if (testDataEnc == null) {
            initializeHealthCheck(context, healthPrefs)
        } else {
            verifyHealthCheck(context, healthPrefs, testDataEnc)
        }
    }

    /**
     * Initialize health check - create test data
     */
    private fun initializeHealthCheck(context: Context, healthPrefs: SharedPreferences): Boolean {
        val testData = "TINK_HEALTH_CHECK_v1"
        // Encrypted with no associated data; verifyHealthCheck decrypts it the same way, and any
        // associated data here would make that fail.
        val testDataEnc = encrypt(testData)

        // Empty means aead was null or encryption threw; nothing is stored, so the next
        // runHealthCheck takes this initialize path again.
        if (testDataEnc.isEmpty()) {
            logToCrashlytics("HEALTH_CHECK_INIT_FAILED", null)
            return false
        }

        healthPrefs.edit()
            .putString("test_encrypted_data", testDataEnc)
            .putBoolean("last_check_success", true)
            .apply()

        Log.d("Tink HealthCheck: Test data encrypted successfully")
        return true
    }

    /**
     * Verify existing health check data
     */
    private fun verifyHealthCheck(
        context: Context,
        healthPrefs: SharedPreferences,
        testDataEnc: String
    ): Boolean {
        // An empty result covers both a keyset that can no longer open the stored value and a null
        // aead.
        val decrypted = decrypt(testDataEnc)

        return when {
            decrypted.isEmpty() -> {
                recordFailure(context, healthPrefs, "KEY_LOST_DECRYPTION_FAILED")
                false
            }
            // Must equal the literal written by initializeHealthCheck and resetHealthCheck; a
            // decrypt that succeeds but yields other text is reported as a mismatch.
            decrypted == "TINK_HEALTH_CHECK_v1" -> {
                recordSuccess(healthPrefs)
                true
            }
            else -> {
                recordFailure(context, healthPrefs, "DATA_MISMATCH")
                false
            }
        }
    }

    /**
     * Record health check failure
     */
    private fun recordFailure(context: Context, healthPrefs: SharedPreferences, reason: String) {
        val failCount = healthPrefs.getInt("failure_count", 0) + 1
        // The default of the current time means a missing first_failure_time is filled with this
        // failure's time.
        val firstFailureTime = healthPrefs.getLong("first_failure_time", System.currentTimeMillis())

        healthPrefs.edit()
            .putBoolean("last_check_success", false)
            .putInt("failure_count", failCount)
            .putLong("first_failure_time", firstFailureTime)
            .apply()

        // Report to Firebase
        logToCrashlytics(reason, null)

        Log.d(reason)
        // Clears the file and stores a new test value under the current key, so the next check
        // compares against this key and does not fail again on the old value.
        resetHealthCheck(healthPrefs)
    }

    /**
     * Record health check success
     */
    private fun recordSuccess(healthPrefs: SharedPreferences) {
        // A missing flag defaults to true, so state that was never written does not count as
        // recovering from failure.
        val wasFailing = !healthPrefs.getBoolean("last_check_success", true)
        if (wasFailing) {
            Log.d("Tink HealthCheck: Key recovered!")
        }

        healthPrefs.edit()
            .putBoolean("last_check_success", true)
            .remove("failure_count")
            .remove("first_failure_time")
            .apply()
        Log.d("Tink HealthCheck: Success")
    }

    /**
     * Reset health check data
     */
    private fun resetHealthCheck(healthPrefs: SharedPreferences) {
        // The clear is applied before the new editor writes, so only the fresh test value and the
        // success flag remain, and any failure counters are dropped.
        healthPrefs.edit().clear().apply()

        val testDataEnc = encrypt("TINK_HEALTH_CHECK_v1")
        // If encryption fails the file is left empty, and the next runHealthCheck takes the
        // initialize path.
        if (testDataEnc.isNotEmpty()) {
            healthPrefs.edit()
                .putString("test_encrypted_data", testDataEnc)
                .putBoolean("last_check_success", true)
                .apply()
            Log.d("Tink HealthCheck: Reset with new key")
        }
    }

    companion object {
        /**
         * Volatile so that a value written on the coroutine's worker thread is seen by destroy and
         * by later initializeAsync calls on other threads.
         */
        @Volatile
        private var instance: TinkCryptoManager? = null

        /**
         * Not thrown anywhere here; logToCrashlytics records it as a synthetic exception when it
         * has no real one to report.
         */
        class TinkException(message: String) : Exception(message)

        /**
         * Initialize Tink keyset
         */
        private fun initializeKeyset(context: Context, manager: TinkCryptoManager): TinkCryptoManager {
            /**
             * Registers the AEAD key types, which must happen before the AES256_GCM template or
             * the Aead primitive below can be used.
             */
            com.google.crypto.tink.aead.AeadConfig.register()

            /**
             * Reads the keyset from the named preference and file, or generates one from the
             * AES256_GCM template when none is stored; exceptions propagate to initializeAsync's
             * catch.
             */
            val keysetHandle = com.google.crypto.tink.integration.android.AndroidKeysetManager.Builder()
                .withSharedPref(context, "qoo10_keyset", "qoo10_tink_prefs")
                .withKeyTemplate(com.google.crypto.tink.KeyTemplates.get("AES256_GCM"))
                .withMasterKeyUri("android-keystore://qoo10_master_key")
                .build()
                .keysetHandle

            manager.aead = keysetHandle.getPrimitive(com.google.crypto.tink.Aead::class.java) as com.google.crypto.tink.Aead

            /**
             * instance is published only after aead is set, so a non-null instance comes with a
             * ready primitive.
             */
            instance = manager
            return manager
        }

        /**
         * Log issue to Firebase Crashlytics
         */
        private fun logToCrashlytics(reason: String, exception: Exception?) {
            // Any Crashlytics error is swallowed, so reporting can never break initialization or
            // the health check.
            try {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCustomKey("tink_issue_reason", reason)
                // Custom keys are overwritten on each call, so the latest reason and device
                // details go with the exception recorded just after.
                crashlytics.setCustomKey("android_version", Build.VERSION.SDK_INT)
                crashlytics.setCustomKey("device_manufacturer", Build.MANUFACTURER)
                crashlytics.setCustomKey("device_model", Build.MODEL)

                if (exception != null) {
                    crashlytics.recordException(exception)
                } else {
                    crashlytics.recordException(TinkException("Tink: $reason"))
                }

                Log.i("Tink: Logged to Firebase - $reason")
            } catch (e: Exception) {
                // Silently fail - don't crash the app
            }
        }

        /**
         * Initialize Tink encryption asynchronously
         */
        fun initializeAsync(context: Context) {
            // Runs on the Default dispatcher, keeping Keystore and keyset work off the caller's
            // thread; the function returns at once, before the aead is ready.
            CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
                run {
                    // Once instance is set, later calls do nothing.
                    if (instance != null) return@launch

                    val manager = TinkCryptoManager()
                    try {
                        // Also sets instance on success, before the health check runs.
                        initializeKeyset(context, manager)
                        Log.d("TinkCryptoManager initialized successfully")
                        // ✅ Run health check after initialization
                        if (!manager.runHealthCheck(context)) {
                            Log.d("Encryption key issue detected")
                        }
                    } catch (e: Exception) {
                        Log.d("TinkCryptoManager initialization failed: ${e.javaClass.simpleName} - Attempting recovery")
                        // Log initial failure
                        logToCrashlytics("TinkCryptoManager initialization failed: ${e.javaClass.simpleName} - Attempting recovery", e)
                        try {
                            // Clearing the keyset's own preference file makes the retry generate a
                            // brand-new keyset, so anything encrypted under the old one can no
                            // longer be decrypted.
                            context.getSharedPreferences("qoo10_tink_prefs", Context.MODE_PRIVATE)
                                .edit()
                                .clear()
                                .apply()

                            // The health file is cleared too, so the check after recovery starts
                            // on the initialize path and does not report the old test value as a
                            // lost key.
                            context.getSharedPreferences("tink_health_check", Context.MODE_PRIVATE)
                                .edit()
                                .clear()
                                .apply()
                            initializeKeyset(context, manager)
                            Log.d("TinkCryptoManager: Recovered from corrupted keyset")

                            // ✅ Verify health check after recovery
                            if (!manager.runHealthCheck(context)) {
                                Log.d("Encryption key issue detected after recovery")
                            }
                        } catch (retryException: Exception) {
                            // When the retry also throws, the failure is only logged and reported,
                            // and nothing further is attempted.
                            Log.d("TinkCryptoManager recovery failed: ${retryException.javaClass.simpleName}")
                            // Log final failure
                            logToCrashlytics("TinkCryptoManager initialization failed after recovery: ${retryException.javaClass.simpleName}", retryException)
                        }
                    }
                }
            }
        }
        /**
         * Destroy TinkCryptoManager instance and cleanup resources
         */
        fun destroy() {
            // Nulling aead makes any caller still holding this manager get empty strings; a later
            // initializeAsync builds a new manager.
            instance?.let { manager ->
                manager.aead = null
            }
            instance = null
            Log.d("TinkCryptoManager: Instance destroyed")
        }
    }
}
