/*
 * Holds a single boolean flag wrapped in State; only a MoveMainActivity or ShoppingMainActivity
 * can change it.
 */
package net.sytador.common.shopping.move

import android.app.Activity
import net.sytador.common.shopping.activities.ShoppingMainActivity

object MoveStateHolder {
    private var state: State = State(false)

    data class State(val value: Boolean)

    fun updateState(activity: Activity, value: Boolean) {
        if(activity !is MoveMainActivity && activity !is ShoppingMainActivity) return
        state = State(value)
    }
}
