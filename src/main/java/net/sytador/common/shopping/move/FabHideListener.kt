/*
 * Waits for a floating action button to finish hiding and runs the base handling first. It then
 * removes the button from layout, so it takes no space.
 */
package net.sytador.common.shopping.move

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabHideListener internal constructor() : FloatingActionButton.OnVisibilityChangedListener() {
    override fun onHidden(fab: FloatingActionButton) {
        super.onHidden(fab)
        fab.visibility = View.GONE   //위젯 숨길 시, invisible 아닌 gone 처리.
    }
}
