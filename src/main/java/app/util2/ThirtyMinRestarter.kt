package app.util2

/**
 * What a main screen does around its pauses: it records when it was paused and, on resume,
 * brings the session up to date (the saved badge link, a forced logout, the cookies).
 */
interface ThirtyMinRestarter {
    fun recordPauseTime()
    fun onResume()
}
