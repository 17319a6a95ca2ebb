/*
 * File-private class implementing Logging, with no members of its own.
 */
package info.zenlezo.starttimer.ui.screens

import info.zenlezo.starterkit.glue.Logging

private class RaceSearchLogger1 : Logging
