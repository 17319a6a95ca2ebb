/*
 * Plays a list of keyed sound resources one after another, with one prepared player per key. start
 * clears the queue and stops anything playing, then starts the first item; each completion
 * callback starts the next queued item until the queue is empty.
 */
package info.zenlezo.starttimer.service

import android.content.Context
import android.media.MediaPlayer

class PatternResourceMediaPlayer<T>(
    context: Context,
    sounds: Map<T, Int>,
    private val reused: Boolean = true,
    volume: Float = 1f
) : MediaPlayer.OnCompletionListener {
    private val players = mutableMapOf<T, MediaPlayer>()
    private var left = ArrayDeque<T>()

    init {
        for (sound in sounds) {
            val player = MediaPlayer.create(context, sound.value)
            player.isLooping = false
            player.setVolume(volume, volume)
            player.setOnCompletionListener(this)
            players[sound.key] = player
        }
    }

    fun start(pattern: List<T>) {
        halt()
        left.addAll(pattern)
        // pattern must not be empty and every item must be a key of sounds, or removeFirst or !!
        // throws.
        players[left.removeFirst()]!!.start()
    }

    private fun halt() {
        left.clear()
        for (player in players) {
            if (player.value.isPlaying) {
                player.value.stop()
                if (reused) {
                    player.value.prepare()
                }
            }
        }
    }

    fun stop() {
        halt()
        if (!reused) {
            for (player in players) {
                player.value.release()
            }
        }
    }

    /**
     * For the pattern [A, B, A]: A ends and B starts; B ends and A starts again; A ends with an
     * empty queue, so playback stops.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        if (left.isNotEmpty()) {
            players[left.removeFirst()]!!.start()
        }
    }
}
