package app.memberinfo

/**
 * The review-reward card shows one tooltip over its reward list: an item holder asks for it at its
 * position with the reward text, and the card hides it again.
 */
interface RewardTooltipListener {
    fun showRewardTooltip(position: Int, text: String?)

    fun hideTooltip()
}
