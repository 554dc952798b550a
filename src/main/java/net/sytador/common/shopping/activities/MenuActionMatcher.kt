/*
 * Menu predicate that compares an action string with MenuData.action, ignoring case.
 */
package net.sytador.common.shopping.activities

import net.sytador.common.data.models.menu.MenuData

internal class MenuActionMatcher(private val action: String) : (MenuData?) -> Boolean {

    fun matchesAction(data: MenuData?): Boolean {
        // A null data throws NullPointerException, even though the parameter type allows null.
        return action.equals(data!!.action, ignoreCase = true)
    }

    override fun invoke(data: MenuData?): Boolean {
        return matchesAction(data)
    }
}
