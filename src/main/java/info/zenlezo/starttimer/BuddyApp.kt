/*
 * Lists the companion apps the timer can point users to and checks through PackageManager which of
 * them are present on the device.
 */
package info.zenlezo.starttimer

import android.content.pm.PackageManager
import androidx.annotation.DrawableRes

enum class BuddyApp(
    val label: String,
    val details: String,
    @param:DrawableRes val image: Int,
    val infoUrl: String,
    val androidPackageName: String,
    val iosSchema: String,
) {
    BeatLengthCalculator(
        "Beat Length Calculator",
        "Simple way to determine required beat length",
        R.drawable.beatlengthcalculator_launcher_foreground,
        "https://buddyapps.example/beatlength",
        "com.example.beatlengthcalculator.android",
        "beatlengthcalculator",
    ),
    /**
     * This semicolon ends the entry list so that members can follow.
     */
    ;

    fun isInstalled(packageManager: PackageManager): Boolean {
        return try {
            // The returned info is ignored; only a successful lookup matters, because a missing
            // package throws NameNotFoundException.
            packageManager.getPackageInfo(androidPackageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    companion object {
        fun listNotInstalled(packageManager: PackageManager): List<BuddyApp> {
            // Keeps declaration order; an empty result means every entry is installed.
            return entries.filterNot {
                it.isInstalled(packageManager)
            }
        }
    }
}
