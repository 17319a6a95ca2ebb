/*
 * Audio output that beeps, keeps alive and speaks text, optionally interrupting current speech.
 */
package info.zenlezo.starterkit

interface Speaker {

    fun wakeup()

    fun heartbeat()

    fun beep(count: Int)

    fun prepareToSay(text: String)

    fun say(text: String, interrupt: Boolean, finishIn: Double? = null, warningBeep: Double? = null)
}
