// Stand-in for the picker library's image loading adapter (com.sangcomz:FishBun, not served by the
// registry), under the short name the app uses; it carries the thumbnail size the app computes.
package X4

class b_2(val thumbnailSize: Int)
