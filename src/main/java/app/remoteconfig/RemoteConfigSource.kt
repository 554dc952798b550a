package app.remoteconfig

/**
 * Where the messaging SDK gets its remote configuration from: fetch answers once, with the
 * decoded configuration or with the error that ended the attempts.
 */
interface RemoteConfigSource {
    fun fetch(response: (RemoteConfig) -> Unit, error: (Throwable) -> Unit)
}
