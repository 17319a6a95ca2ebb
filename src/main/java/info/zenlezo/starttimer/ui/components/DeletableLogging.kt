/*
 * Empty Logging implementation whose constructor is internal to this module.
 */
package info.zenlezo.starttimer.ui.components

import info.zenlezo.starterkit.glue.Logging

class DeletableLogging internal constructor() : Logging
