/*
 * Queues media players and plays them one at a time; each completion starts the next player in the
 * queue.
 */
package info.zenlezo.starttimer.service

import android.media.MediaPlayer

class SequentialMediaPlayer : MediaPlayer.OnCompletionListener {
    private var current: MediaPlayer? = null
    private var left = ArrayDeque<MediaPlayer>()

    /**
     * interrupt first drops the queue and stops the current sound; if nothing is playing, the new
     * player starts at once.
     */
    fun play(player: MediaPlayer, interrupt: Boolean) {
        if (interrupt) stop()
        player.setOnCompletionListener(this)
        left.add(player)
        if (current == null) onCompletion(null)
    }

    fun stop() {
        left.clear()
        current?.let {
            if (it.isPlaying) {
                it.stop()
            }
        }
        current = null
    }

    override fun onCompletion(mp: MediaPlayer?) {
        // An empty queue leaves current null, so the next play starts immediately.
        current = left.removeFirstOrNull()
        current?.start()
    }
}
