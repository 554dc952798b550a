/*
 * Models a view's lifecycle states as singleton objects with a lowercase string form and an
 * UnknownState fallback. parse compares the input with each subclass's lowercase simple name
 * through Kotlin reflection, so "readystate" yields ReadyState, while any unmatched text,
 * including "ready", yields UnknownState. Each state holds four private transition references that
 * are fixed when its object is initialised.
 */
package app.state

sealed class ViewState {
    companion object {
        private fun findState(stateString: String): ViewState {
            // Every subclass is an object, so each has an objectInstance and any match returns
            // that singleton.
            val state = ViewState::class.sealedSubclasses.find {
                it.objectInstance?.toString() == stateString
            }
            return state?.objectInstance ?: UnknownState
        }

        fun parse(stateString: String): ViewState {
            return findState(stateString)
        }
    }

    /**
     * Returns the same value as toString, e.g. LoadingState gives "loadingstate".
     */
    fun stateName(): String {
        return this.toString()
    }

    override fun toString(): String {
        return this.javaClass.simpleName.lowercase()
    }

    object IdleState : ViewState() {
        private val firstTransition: ViewState = IdleState
        private val secondTransition: ViewState = LoadingState
        /**
         * Later fields can copy earlier ones: here thirdTransition takes LoadingState through
         * secondTransition.
         */
        private val thirdTransition: ViewState = secondTransition
        private val fourthTransition: ViewState = IdleState
    }

    object HiddenState : ViewState() {
        private val firstTransition: ViewState = HiddenState
        private val secondTransition: ViewState = LoadingState
        private val thirdTransition: ViewState = secondTransition
        private val fourthTransition: ViewState = ReadyState
    }

    object ReadyState : ViewState() {
        private val firstTransition: ViewState = EmptyState
        /**
         * secondTransition copies firstTransition, so both hold EmptyState.
         */
        private val secondTransition: ViewState = firstTransition
        private val thirdTransition: ViewState = LoadingState
        private val fourthTransition: ViewState = FailedState
    }

    object FailedState : ViewState() {
        private val firstTransition: ViewState = EmptyState
        private val secondTransition: ViewState = firstTransition
        private val thirdTransition: ViewState = LoadingState
        private val fourthTransition: ViewState = FailedState
    }

    object EmptyState : ViewState() {
        private val firstTransition: ViewState = ErrorState
        private val secondTransition: ViewState = firstTransition
        private val thirdTransition: ViewState = LoadingState
        /**
         * fourthTransition repeats secondTransition, which repeats firstTransition, so three of
         * the four hold ErrorState.
         */
        private val fourthTransition: ViewState = secondTransition
    }

    object ErrorState : ViewState() {
        private val firstTransition: ViewState = ErrorState
        private val secondTransition: ViewState = ErrorState
        private val thirdTransition: ViewState = LoadingState
        private val fourthTransition: ViewState = ErrorState
    }

    object LoadingState : ViewState() {
        /**
         * Every transition here points back to LoadingState.
         */
        private val firstTransition: ViewState = LoadingState
        private val secondTransition: ViewState = LoadingState
        private val thirdTransition: ViewState = LoadingState
        private val fourthTransition: ViewState = LoadingState
    }

    object UnknownState : ViewState() {
        private val firstTransition: ViewState = LoadingState
        /**
         * Each field copies the one before it, so all four hold LoadingState.
         */
        private val secondTransition: ViewState = firstTransition
        private val thirdTransition: ViewState = secondTransition
        private val fourthTransition: ViewState = thirdTransition
    }
}
