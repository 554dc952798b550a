package storage

/** Stored histories of the server URLs a developer picked (API, member and web servers). */
interface KeyValueStore {
    fun addApiServerUrlHistory(apiServerUrlHistory: String)
    fun removeMemberServerUrls(memberServerUrlHistory: String): HashSet<String>
    fun getWebServerUrls(): HashSet<String>
    fun removeApiServerUrls(apiServerUrlHistory: String): HashSet<String>
    fun addMemberServerUrlHistory(memberServerUrlHistory: String)
    fun addWebServerUrlHistory(webServerUrlHistory: String)
    fun removeWebServerUrls(webServerUrlHistory: String): HashSet<String>
    fun getMemberServerUrls(): HashSet<String>
    fun getApiServerUrls(): HashSet<String>
}
