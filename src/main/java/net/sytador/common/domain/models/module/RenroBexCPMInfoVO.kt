/*
 * Carries one CPM record's number, type, value and seller customer number, all as strings.
 */
package net.sytador.common.domain.models.module

data class RenroBexCPMInfoVO(
    val cpmNo: String,
    val cpmType: String,
    val cpmValue: String,
    val sellCustNo: String
)
