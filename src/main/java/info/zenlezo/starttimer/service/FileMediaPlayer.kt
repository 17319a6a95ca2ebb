/*
 * Plays a sound file a given number of times or in a loop. On stop it either rewinds the player
 * for reuse or releases it.
 */
package info.zenlezo.starttimer.service

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import java.io.File
import java.io.IOException

class FileMediaPlayer(context: Context, file: File, private val reused: Boolean = true) {
    private val player = MediaPlayer.create(context, Uri.fromFile(file))

    fun start(count: Int = 1, volume: Float = 1f) {
        // For count 3, left starts at 2: each completion restarts and decrements until left is 0,
        // which gives three plays; count 0 loops instead.
        var left = count - 1
        player.setVolume(volume, volume)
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

    @Throws(IOException::class)
    fun stop() {
        if (player.isPlaying) {
            player.stop()
            // prepare after stop returns the player to a state where start can run again.
            if (reused) {
                player.prepare()
            }
        }
        // Without reuse the player is released and must not be used again.
        if (!reused) {
            player.release()
        }
    }

    val isPlaying
        get() = player.isPlaying

    val duration: Double
        get() = player.duration.toDouble() / 1000
}
