/*
 * Clears the category code by posting null, as InitDataLoader does when loading fails.
 */
package net.sytador.common.shopping.move.innerwear

internal class LoadFailureHandler(private val model: MoveInnerWearViewModel) {

    fun run() {
        model.categoryCodeMutable.postValue(null)
    }

}
