/*
 * Callable object that captures a full set of arguments and, when invoked with a Composer and a
 * changed value, forwards them all to startScreenScaffoldInvoke21. Storing them in fields lets the
 * same call be passed around as a Function2 and repeated with identical inputs. The captured
 * changedFlags and defaultFlags and the invoke-time changed value pass through untouched, so
 * startScreenScaffoldInvoke21 alone gives them meaning.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import info.zenlezo.starterkit.settings.NotificationMode
import info.zenlezo.starttimer.service.StarterService
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

class StartScreenScaffoldLambda21(
    private val display: StarterService.ObservableTimeDisplay,
    private val state: StarterService.ObservableStarterState,
    private val caster: StarterService.ObservableRaceCaster,
    private val mode: NotificationMode,
    private val enabled: Boolean,
    private val value: Double,
    private val onValueChange: Function1<Double?, Unit>,
    private val content: Function2<Composer, Int, Unit>?,
    private val rowContent: Function3<*, Composer, Int, Unit>?,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Any?> {
    override operator fun invoke(composer: Composer, changed: Int): Any? {
        // Returns whatever startScreenScaffoldInvoke21 returns; the fields are read-only, so every
        // call sees the same captured values.
        return startScreenScaffoldInvoke21(this.display, this.state, this.caster, this.mode, this.enabled, this.value, this.onValueChange, this.content, this.rowContent, this.modifier, this.changedFlags, this.defaultFlags, composer, changed)
    }
}
