/*
 * A reusable constraint block, passed where a ConstrainScope lambda is expected, that pins a
 * composable's top edge to its parent's top.
 */
package ticket.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) = with(ref) { top.linkTo(parent.top) }
}
