/*
 * Fixed dp constants; each padding here uses a 15dp side inset.
 */
package app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

class SearchDimens {
    /**
     * Gives 15dp on left and right and 10dp on top and bottom.
     */
    val searchPadding = PaddingValues(horizontal = 15.dp, vertical = 10.dp)
    val chipPadding = PaddingValues(start = 15.dp)
    val searchHeight = 44.dp
    val iconGap = 20.dp
    val actionHeight = 42.dp
    val listPadding = PaddingValues(start = 15.dp, end = 15.dp, bottom = 15.dp)
    val avatarSize = 54.dp
    val dividerSpacing = 24.dp
}
