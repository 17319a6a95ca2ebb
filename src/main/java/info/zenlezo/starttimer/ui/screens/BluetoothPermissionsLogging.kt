/*
 * Defines an empty Logging implementation whose behavior comes entirely from Logging's own
 * members.
 */
package info.zenlezo.starttimer.ui.screens

import info.zenlezo.starterkit.glue.Logging

class BluetoothPermissionsLogging : Logging
