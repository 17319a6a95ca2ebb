/*
 * Declares an empty Logging type whose only constructor is internal to the module.
 */
package info.zenlezo.starterkit.settings

import info.zenlezo.starterkit.glue.Logging

class SharedSettingsCompanionParseLogger internal constructor(): Logging
