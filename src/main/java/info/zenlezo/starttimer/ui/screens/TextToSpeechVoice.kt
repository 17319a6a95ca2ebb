/*
 * Creates a TextToSpeech engine and exposes its voices as observable state once asynchronous
 * initialisation reports success.
 */
package info.zenlezo.starttimer.ui.screens

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import info.zenlezo.starterkit.glue.getValue
import info.zenlezo.starterkit.glue.mutableStateOf
import info.zenlezo.starterkit.glue.setValue

private class TextToSpeechVoice(
    context: Context
) : TextToSpeech.OnInitListener {
    private val tts = TextToSpeech(context, this)

    var voices by mutableStateOf<Set<Voice>>(emptySet())

    override fun onInit(status: Int) {
        // On failure, voices stays empty, indistinguishable from still initialising.
        if (status == TextToSpeech.SUCCESS) {
            voices = tts.voices
        }
    }
}
