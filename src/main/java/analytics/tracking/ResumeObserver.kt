package analytics.tracking

/**
 * Work a screen hands on to run in its own onResume.
 */
interface ResumeObserver {
    fun onResume()
}
