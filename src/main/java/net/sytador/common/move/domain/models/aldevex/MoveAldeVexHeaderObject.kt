/*
 * Plain value pair of header title and description text.
 */
package net.sytador.common.move.domain.models.aldevex

data class MoveAldeVexHeaderObject(val title: String = "", val description: String = "")
