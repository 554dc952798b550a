/*
 * Places a composable directly above the given reference, with its bottom linked to the
 * reference's top and its end lined up with the reference's end.
 */
package ticket.ui

class ReferenceEndConstraint(
        private val reference: androidx.constraintlayout.compose.ConstrainedLayoutReference
) : (androidx.constraintlayout.compose.ConstrainScope) -> Unit {

    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.run {
            bottom.linkTo(reference.top)
            end.linkTo(reference.end)
        }
    }
}
