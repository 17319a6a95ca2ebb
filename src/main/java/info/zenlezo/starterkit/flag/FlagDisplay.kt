/*
 * Contract for showing, removing, flashing and cancelling flags. prepare takes a TentativeState,
 * display takes the date to show them on, and reset and cancelAll take no flags.
 */
package info.zenlezo.starterkit.flag

import info.zenlezo.starterkit.actions.TentativeState
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.glue.ADate

interface FlagDisplay {

    fun reset()

    fun prepare(flags: List<InteractiveFlag>, tentative: TentativeState)

    fun display(flags: List<InteractiveFlag>, on: ADate)
    fun remove(flags: List<Flag>)
    fun flash(flags: List<Flag>, flash: FlagFlash)

    fun cancel(flags: List<Flag>)
    fun cancelAll()

}
