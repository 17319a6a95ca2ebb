/*
 * Gives the team start editor a Logging instance whose log records deletions.
 */
package info.zenlezo.starttimer.ui.screens.configure

import info.zenlezo.starterkit.glue.Logging

class TeamStartLogging : Logging
