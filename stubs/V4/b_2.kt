// Stand-in for the picker library's event listener (com.sangcomz:FishBun, not served by the
// registry), under the short name the app uses.
package V4

interface b_2 {
    fun onFail(e: Exception)
    fun onLog(log: String)
    fun onRecord(e: Exception)
}
