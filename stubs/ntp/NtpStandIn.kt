// Stand-in for an NTP server (SynchronizedTimeSource syncs through Kronos with the public NTP pool,
// which tests and runs here must not reach): a small SNTP server on 127.0.0.1, UDP port 123 (the
// port Kronos always asks; binding it needs root), that answers each client request with this
// machine's clock. The system property ntp.hosts=localhost points the app at it. Surefire starts it
// as a JUnit RunListener before the first test (pom.xml); a run calls NtpStandIn.start().
package info.zenlezo.stubs.ntp

import java.net.BindException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import kotlin.concurrent.thread
import org.junit.runner.Description
import org.junit.runner.notification.RunListener

class NtpStandIn : RunListener() {
    override fun testRunStarted(description: Description?) = start()

    companion object {
        private var socket: DatagramSocket? = null

        /** Binds 127.0.0.1:123 (once) and answers on a daemon thread. */
        @Synchronized
        fun start() {
            if (socket != null) return
            val bound = try {
                DatagramSocket(InetSocketAddress("127.0.0.1", 123))
            } catch (e: BindException) {
                // Another stand-in (a parallel test run) or an NTP server already answers there
                return
            }
            socket = bound
            thread(isDaemon = true, name = "ntp-stand-in") {
                val request = DatagramPacket(ByteArray(48), 48)
                while (true) {
                    bound.receive(request)
                    val reply = answer(request.data, System.currentTimeMillis())
                    bound.send(DatagramPacket(reply, reply.size, request.socketAddress))
                }
            }
        }

        // RFC 4330: no leap warning, the client's version, server mode, stratum 1 (a local clock)
        private fun answer(request: ByteArray, received: Long): ByteArray {
            val reply = ByteArray(48)
            reply[0] = (request[0].toInt() and 0x38 or 4).toByte()
            reply[1] = 1
            reply[2] = request[2]
            reply[3] = (-20).toByte()
            "LOCL".toByteArray().copyInto(reply, 12)
            timestamp(received).copyInto(reply, 16)
            // originate: the client's transmit time, so that it can match the reply
            request.copyInto(reply, 24, 40, 48)
            timestamp(received).copyInto(reply, 32)
            timestamp(System.currentTimeMillis()).copyInto(reply, 40)
            return reply
        }

        // Seconds since 1900 in the upper 32 bits, the fraction of a second in the lower 32
        private fun timestamp(ms: Long): ByteArray =
            ByteBuffer.allocate(8)
                .putInt((ms / 1000 + 2_208_988_800L).toInt())
                .putInt((ms % 1000 * 0x1_0000_0000L / 1000).toInt())
                .array()
    }
}
