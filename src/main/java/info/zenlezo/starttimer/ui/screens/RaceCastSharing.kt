/*
 * Converts the values entered on screen into the arguments the race caster expects and starts
 * sharing the race, suspending until startSharingRace returns.
 */
package info.zenlezo.starttimer.ui.screens

import android.location.Location
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.synchronization.Location as SharedLocation
import info.zenlezo.starttimer.service.StarterService

internal suspend fun shareRace(
  raceCaster: StarterService.ObservableRaceCaster,
  club: String,
  area: String,
  flag: Flag,
  location: Location,
  classes: List<ClassFlag>,
  buoyZoneCode: String,
  requireCompetitorToken: Boolean,
  requireSpectatorToken: Boolean
) {
  raceCaster.startSharingRace(
    club = club,
    name = area,
    flag = flag,
    location = SharedLocation(
      latitude = location.latitude,
      longitude = location.longitude,
      timestamp = ADate(timeIntervalSince1970 = location.time.toDouble() / 1000.0)
    ),
    classes = classes,
    buoyZoneCode = buoyZoneCode.takeUnless { it.isBlank() },
    requireCompetitorToken = requireCompetitorToken,
    requireSpectatorToken = requireSpectatorToken
  )
}
