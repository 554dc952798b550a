/*
 * Callback that passes each received MyItemCountData4 to the handler's applyCountData, always with
 * 0 as the second argument.
 */
package net.sytador.qlibrary.web

import app.notice.MyItemCountHandler

import net.sytador.common.data.models.jsonentity.MyItemCountData4

internal class MyItemCountApplier(private val myCountRequest: MyItemCountHandler) : (MyItemCountData4) -> Unit {
    override fun invoke(data: MyItemCountData4) {
        myCountRequest.applyCountData(data, 0)
    }
}
