/*
 * Parcelable address entry. Every field defaults to an empty string, so an instance can be built
 * without arguments.
 */
package net.sytador.common.domain.models.web

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressDataVO(
    val key: String = "",
    val addressName: String = "",
    val zipCode: String = "",
    val state: String = "",
    val address: String = ""
) : Parcelable
