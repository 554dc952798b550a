/*
 * Visibility listener for a floating action button that, once the button is hidden, runs the
 * superclass callback and then sets it to GONE.
 */
package net.sytador.common.shopping.move.sellershop

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabHiddenListener internal constructor() : FloatingActionButton.OnVisibilityChangedListener() {

    override fun onHidden(fab: FloatingActionButton) {
        super.onHidden(fab)
        fab.visibility = View.GONE
    }
}
