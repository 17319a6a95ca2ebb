/*
 * A single shared composable lambda that draws a rounded back arrow. It is built once, when the
 * top-level property is first initialised.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

internal val DialogsBackIcon: @Composable () -> Unit =
    composableLambdaInstance(1860748435, false) @Composable {
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
            contentDescription = stringResource(R.string.Back),
        )
    } as @Composable () -> Unit
