/*
 * Holds a starter service, a date, flags, callbacks, an events generator and a modifier. On invoke
 * it hands them, with the Composer and changed value, to startScreenScaffoldInvoke26. Keeping them
 * in fields lets the call be stored as a Function2 and repeated with the same inputs. onClick may
 * be null and goes on unchecked, so startScreenScaffoldInvoke26 decides how null is handled.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import info.zenlezo.starterkit.configuration.persistent.PersistentStartEventsGenerator
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starttimer.service.StarterService
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class StartScreenScaffoldLambda26(
    private val service: StarterService,
    private val date: ADate,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val onClick: Function0<Unit>?,
    private val onChange: Function1<*, Unit>,
    private val eventsGenerator: PersistentStartEventsGenerator,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Any?> {
    override operator fun invoke(composer: Composer, changed: Int): Any? {
        return startScreenScaffoldInvoke26(this.service, this.date, this.enabled, this.visible, this.onClick, this.onChange, this.eventsGenerator, this.modifier, this.changedFlags, this.defaultFlags, composer, changed)
    }
}
