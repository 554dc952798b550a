package network

/**
 * One contents file as the developer mock of the contents API answers it: its text, which the
 * contents manager stores as the file's data.
 */
data class ContentsResponse(val version: String)
