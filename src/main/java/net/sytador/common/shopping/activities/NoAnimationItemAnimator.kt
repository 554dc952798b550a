/*
 * An item animator that animates every change except removals.
 */
package net.sytador.common.shopping.activities

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * 삭제시 no animation
 */
internal class NoAnimationItemAnimator : DefaultItemAnimator() {
    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        // Reports the removal as finished at once, so the view disappears with no fade.
        dispatchRemoveFinished(holder)
        // False tells RecyclerView that no pending animation needs to run for this removal.
        return false
    }
}
