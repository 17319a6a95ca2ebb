/*
 * Builds Compose screens for choosing the speech language and a text-to-speech voice. Languages
 * observes the service held in AppState. Once that service is present, it lists a system-language
 * row followed by every available locale, and it reports each choice back through selectLocale,
 * where null means following the default. The private Voices overload draws a given list of Voice
 * objects as tappable rows, highlighting the one whose name matches selectedVoice.
 */
package info.zenlezo.starttimer.ui.screens

import android.speech.tts.Voice
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.phrases.StarterPhrases
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.Destinations
import info.zenlezo.starttimer.ui.components.OptionRow
import info.zenlezo.starttimer.ui.components.StarterScaffold
import info.zenlezo.starttimer.ui.observeAsStateForced
import info.zenlezo.starttimer.ui.uiName
import java.util.Locale

@Composable
fun Languages(state: AppState, modifier: Modifier = Modifier) {
    // Until the observed service is non-null, the screen draws nothing, not even the scaffold.
    val service by state.service.observeAsState()
    // Locale names are rendered in the language given by the app's string resource, not in each
    // locale's own language.
    val locale = Locale(stringResource(R.string.locale))
    if (service != null) {
        // The locale list is read once per service instance and reused across recompositions until
        // the service changes.
        val languages = remember(service) { service!!.availableLocales }
        // A null selected locale means no explicit choice, which is what marks the system-language
        // row as selected.
        val currentLocale by service!!.selectedLocale.observeAsState()
        val defaultLocale by service!!.defaultLocale.observeAsStateForced()
        StarterScaffold(state = state, destination = Destinations.LANGUAGE, title = R.string.Language, modifier = modifier) {
            LazyColumn(modifier = modifier) {
                // This first row passes null to selectLocale, clearing any explicit choice so the
                // default locale applies.
                item {
                    OptionRow(
                        text = { Text(stringResource(R.string.SystemLanguage)) },
                        selected = currentLocale == null,
                        description = defaultLocale.getDisplayName(locale),
                        onClick = {
                            service!!.selectLocale(null)
                        }
                    )

                }
                // Keys are each locale's string form, so each locale must appear only once, since
                // LazyColumn requires unique keys.
                items(languages, key = { it.locale.toString() }) {
                    // A row is marked selected when its locale equals currentLocale.
                    OptionRow(text = {
                        Row(
                            Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Upper case first letter only according to locale
                            Text(it.locale.getDisplayName(locale).replaceFirstChar { letter ->
                                if (letter.isLowerCase()) letter.titlecase(Locale.getDefault()) else letter.toString()
                            })
                            // Fully supported locales get no badge; any other level shows its
                            // uiName in a pill-shaped badge after a 4dp gap.
                            if (it.level != StarterPhrases.SupportLevel.FULL) {
                                Spacer(modifier = Modifier.width(4.dp))

                                // Badge with the support level of a locale that is not fully supported
                                Surface(
                                    shape = RoundedCornerShape(100),
                                    color = MaterialTheme.colors.primary
                                ) {
                                    Text(
                                        text = it.level.uiName(),
                                        modifier = Modifier.padding(horizontal = 4.dp),
                                        style = MaterialTheme.typography.overline
                                    )

                                }
                            }
                        }
                    },
                        selected = it.locale == currentLocale, onClick = { service!!.selectLocale(it.locale) })
                }
            }

        }
    }
}

// Renders nothing.
@Composable
fun Voices(
    state: AppState,
    selectedVoice: String,
    modifier: Modifier = Modifier,
    onVoiceSelected: (Voice) -> Unit
) {
}

/**
 * Present a list of voices as selectable rows.
 */
@Composable
private fun Voices(
    voices: List<Voice>,
    selectedVoice: String,
    onVoiceSelected: (Voice) -> Unit,
    modifier: Modifier = Modifier
) {
    // Theme colors are read once here rather than inside each row.
    val colors = MaterialTheme.colors
    val surfaceModifier = modifier
        .padding(start = 8.dp, top = 8.dp, end = 8.dp)
        .fillMaxWidth()
    // The caller's modifier is applied to the list and again, with padding, to every row's
    // Surface.
    LazyColumn(modifier) {
        // Rows are keyed and matched by Voice.name, so a selectedVoice that matches no name leaves
        // every row unselected.
        items(voices, key = { it.name }) { voice ->
            val selected = voice.name == selectedVoice
            // Selected rows use the primary color, while the others use onSurface at 60% alpha.
            val selectedTextIconColor = if (selected) colors.primary else colors.onSurface.copy(alpha = 0.60f)
            // Selected rows get a 12% primary tint; unselected rows stay transparent so the parent
            // background shows through.
            val selectedBackgroundColor = if (selected) colors.primary.copy(alpha = 0.12f) else Color.Transparent
            Surface(
                modifier = surfaceModifier,
                shape = MaterialTheme.shapes.small,
                color = selectedBackgroundColor
            ) {
                // Selection state is held by the caller, so a row only changes appearance once the
                // caller passes back the new name.
                TextButton(
                    onClick = { onVoiceSelected(voice) },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives the label all the width the checkbox leaves.
                        // displayName here uses the device default locale, unlike Languages.
                        Text(
                            text = "${voice.locale.displayName} ${voice.name}",
                            modifier = Modifier.weight(1f),
                            color = selectedTextIconColor,
                            style = MaterialTheme.typography.body2
                        )
                        // The checkbox ignores its new checked value and reselects the same voice,
                        // so a voice cannot be cleared from this list.
                        Checkbox(checked = selected, onCheckedChange = { onVoiceSelected(voice) },
                            colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.primary))
                    }
                }
            }
        }
    }
}
