// Part of the shop's server stand-in (see ShopServer): the member's state kept for the run (wish list,
// recently viewed goods, push setting, downloaded tickets) and the login keys it issued; ShopServer.start()
// begins it empty.
package shopserver

object MemberState {
    /** Wished goods ids in the order added, each with its wish group (0: none). */
    private val wish = LinkedHashMap<String, Int>()
    /** The member's wish groups by id, each with its name. */
    private val groups = LinkedHashMap<Int, String>()
    private val recent = ArrayList<String>()
    private val push = HashMap<String, String>()
    /** The tickets the member downloaded in the run. */
    private val downloads = HashSet<String>()
    /** The run's members (id to password); the login route issues keys for these alone. */
    private val members = mapOf("member" to "member-pass")
    /** Login keys issued in the run, each to its member id. */
    private val keys = HashMap<String, String>()

    @Synchronized
    fun reset() {
        wish.clear(); groups.clear(); recent.clear(); push.clear(); keys.clear(); downloads.clear()
    }

    /** The wished goods ids, last added first. */
    @Synchronized fun wishes(): List<String> = wish.keys.reversed()
    @Synchronized fun isWished(goodsId: String): Boolean = goodsId in wish
    @Synchronized fun wishGroup(goodsId: String): Int = wish[goodsId] ?: 0
    /** Adds the goods (or moves it into [group] when already wished); false when it was there. */
    @Synchronized fun addWish(goodsId: String, group: Int = 0): Boolean {
        val added = goodsId !in wish
        if (added || group != 0) wish[goodsId] = group
        return added
    }
    @Synchronized fun deleteWish(goodsId: String): Boolean = wish.remove(goodsId) != null

    /** The wish groups' ids, in the order made. */
    @Synchronized fun wishGroups(): List<Int> = groups.keys.toList()
    @Synchronized fun wishGroupName(id: Int): String = groups[id] ?: "Group $id"
    /** A new wish group named [name]; its id. */
    @Synchronized fun addWishGroup(name: String): Int = ((groups.keys + wish.values).maxOrNull() ?: 0).plus(1).also { groups[it] = name }
    @Synchronized fun renameWishGroup(id: Int, name: String): Boolean = (id in groups).also { if (it) groups[id] = name }
    /** Drops the group; its goods stay wished, in no group. */
    @Synchronized fun deleteWishGroup(id: Int): Boolean {
        wish.entries.filter { it.value == id }.forEach { it.setValue(0) }
        return groups.remove(id) != null
    }

    /** The goods viewed in the run, last viewed first, each once. */
    @Synchronized fun recent(): List<String> = recent.toList()
    @Synchronized fun view(goodsId: String) {
        recent.remove(goodsId); recent.add(0, goodsId)
    }
    @Synchronized fun deleteRecent(goodsId: String): Boolean = recent.remove(goodsId)

    @Synchronized fun download(ticketId: String) { downloads.add(ticketId) }
    @Synchronized fun isDownloaded(ticketId: String): Boolean = ticketId in downloads

    /** Push settings by name (e.g. the push and night-push agreements), "Y"/"N". */
    @Synchronized fun push(name: String): String? = push[name]
    @Synchronized fun setPush(name: String, value: String) {
        push[name] = value
    }

    /** A new login key for the member with [id] and [password]; null when no member has them. */
    @Synchronized fun login(id: String?, password: String?): String? {
        if (id == null || members[id] == null || members[id] != password) return null
        return java.util.UUID.randomUUID().toString().also { keys[it] = id }
    }
    /** The member a login key was issued to, or null for a key the server never issued. */
    @Synchronized fun memberOf(key: String?): String? = key?.let { keys[it] }
}
