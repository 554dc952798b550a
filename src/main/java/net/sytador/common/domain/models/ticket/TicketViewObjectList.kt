/*
 * Holds a list of ticket view objects together with a total page count.
 */
package net.sytador.common.domain.models.ticket

data class TicketViewObjectList(
    val totalPage: Int, val list: List<TicketViewObject>
)
