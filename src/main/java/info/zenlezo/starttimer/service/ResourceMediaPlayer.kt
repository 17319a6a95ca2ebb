/*
 * Plays one raw resource once, several times or in a loop. On stop it either rewinds the player
 * for reuse or releases it.
 */
package info.zenlezo.starttimer.service

import android.content.Context
import android.media.MediaPlayer

class ResourceMediaPlayer(context: Context, resourceId: Int, private val reused: Boolean = true, volume: Float = 1f) {
    private val player = MediaPlayer.create(context, resourceId)

    fun start(count: Int = 1) {
        // For count 2, left starts at 1: the first completion restarts playback and sets left to
        // 0, and the second ends it; count 0 loops.
        var left = count - 1
        player.isLooping = count == 0
        player.setVolume(volume, volume)
        if (!player.isLooping) {
            player.setOnCompletionListener {
                if (left != 0) {
                    it.start()
                    left--
                }
            }
        }
        player.start()
    }

    fun stop() {
        if (player.isPlaying) {
            player.stop()
            // prepare returns a stopped player to a startable state; without it, the next start
            // would be invalid.
            if (reused) {
                player.prepare()
            }
        }
        if (!reused) {
            player.release()
        }
    }

    val isPlaying
        get() = player.isPlaying

    // Changes only the current playback volume; start() applies the configured one again
    var volume: Float = volume
        set(v) {
            player.setVolume(v, v)
        }
}
