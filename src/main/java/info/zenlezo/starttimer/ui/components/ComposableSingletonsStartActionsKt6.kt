/*
 * Holds a composable lambda without parameters or receiver whose body is empty, so it draws
 * nothing.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.runtime.Composable

internal val ComposableSingletonsStartActionsKt6: @Composable () -> Unit = {
    }
