/*
 * Places a composable just above the given reference, but lines its end up with the parent's end
 * rather than with the reference's end.
 */
package ticket.ui

class ReferenceTopConstraint(
        private val reference: androidx.constraintlayout.compose.ConstrainedLayoutReference
) : (androidx.constraintlayout.compose.ConstrainScope) -> Unit {

    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.run {
            bottom.linkTo(reference.top)
            end.linkTo(parent.end)
        }
    }
}
