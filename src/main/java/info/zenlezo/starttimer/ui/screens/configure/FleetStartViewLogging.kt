/*
 * Gives the fleet start editor a Logging type for its log calls.
 */
package info.zenlezo.starttimer.ui.screens.configure

import info.zenlezo.starterkit.glue.Logging

class FleetStartViewLogging : Logging
