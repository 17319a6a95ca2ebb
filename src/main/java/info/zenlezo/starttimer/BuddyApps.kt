package info.zenlezo.starttimer

/**
 * Wraps a list of buddy apps that are not installed, such as the result of
 * BuddyApp.listNotInstalled.
 */
data class BuddyApps(
    val notInstalled: List<BuddyApp>,
)
