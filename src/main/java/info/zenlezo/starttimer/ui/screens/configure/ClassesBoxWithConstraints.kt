/*
 * Wraps the class-flag rows in a BoxWithConstraints so that ClassesBoxContent can size its rows
 * from the measured max width. As a () -> Unit composable, it can be passed directly as a slot.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag

internal class ClassesBoxWithConstraints(private val classes: MutableState<List<PersistentClassFlag>>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        BoxWithConstraints {
            ClassesBoxContent(classes).invoke(this)
        }
    }
}
