package info.zenlezo.starttimer.ui.components

import androidx.annotation.StringRes
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

// Text of a string resource, so it follows the current locale
@Composable
fun Text(
    @StringRes text: Int,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null,
) = androidx.compose.material.Text(stringResource(text), modifier, color, textAlign = textAlign, style = style)
