package info.zenlezo.starttimer.ui.components

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

// The activity's back dispatcher, provided by the app's root composable
val LocalBackDispatcher = staticCompositionLocalOf<OnBackPressedDispatcher> { error("No back dispatcher provided") }

// Back presses go through activity-compose, which also reaches a dialog's own dispatcher
@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) = androidx.activity.compose.BackHandler(enabled, onBack)
