/*
 * Three scan states; only Failed carries a message to show.
 */
package info.zenlezo.starttimer

sealed class ScanStatus {
    data object Stopped : ScanStatus()
    data object Scanning : ScanStatus()
    data class Failed(val message: CharSequence) : ScanStatus()
}
