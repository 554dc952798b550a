package net.sytador.common.domain.models.wish

/**
 * One wish group as the group picker lists it: its id and its name.
 */
data class WishGroupName(
    val groupId: Int = 0,
    val groupName: String? = ""
)
