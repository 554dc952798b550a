package app.main.menu

/** Receives the clicks on the review-reward items. */
interface RewardClickListener {
    fun onRewardClick(event: ReviewRewardItemEvent)
}
