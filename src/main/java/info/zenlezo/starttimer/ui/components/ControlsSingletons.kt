/*
 * Holds two shared composable lambdas that draw the minus and plus icons. Both are assigned once,
 * in the init block, when the object is first used.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ControlsSingletons {
    lateinit var minusIcon: @Composable () -> Unit
    lateinit var plusIcon: @Composable () -> Unit

    init {
        // The strings "-" and "+" are the icons' content descriptions. Accessibility services read
        // them instead of the image.
        minusIcon =
            composableLambdaInstance(250339822, false) @Composable { Icon(imageVector = Icons.Default.Remove, "-") } as @Composable () -> Unit
        plusIcon =
            composableLambdaInstance(328460911, false) @Composable { Icon(imageVector = Icons.Default.Add, "+") } as @Composable () -> Unit
    }
}
