/*
 * Marks a shortcut entry as either a regular ITEM or a MORE entry.
 */
package net.sytador.common.weltenor.domain.models

enum class WelteNorShortCutViewType {
    ITEM,
    MORE,
}
