/*
 * Request lifecycle states; each ResponseData factory sets exactly one.
 */
package net.sytador.common.domain.models

enum class Status {
    INIT,
    LOADING,
    SUCCESS,
    FAILURE
}
