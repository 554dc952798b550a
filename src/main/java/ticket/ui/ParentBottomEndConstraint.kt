/*
 * Pins a composable's bottom and end edges to its parent's bottom and end, which anchors it in the
 * bottom-end corner.
 */
package ticket.ui

object ParentBottomEndConstraint : (androidx.constraintlayout.compose.ConstrainScope) -> Unit {

    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.run {
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
