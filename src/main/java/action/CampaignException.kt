package action

/** A campaign that can't be shown (no image, no content); the view is not created. */
class CampaignException(message: String) : Exception(message)
