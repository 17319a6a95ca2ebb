/*
 * Sends Log calls to Timber at Android priority levels. Each line is tagged with a time value, the
 * thread name and the calling class and method, read from a fresh stack trace. setup or testSetup
 * must plant a Timber tree before output appears, and testSetup prints to standard output.
 */
package info.zenlezo.starterkit.glue

import java.util.regex.Pattern
import timber.log.Timber

class LogImpl : Log {
    companion object {
        /**
         * Frames of getTag's Throwable: 0 is getTag, 1 is log, 2 is a public method such as debug,
         * and 3 is its caller.
         */
        private const val CALL_STACK_INDEX = 3

        @Suppress("RegExpSimplifiable", "RegExpRedundantClassElement")
        private val ANONYMOUS_CLASS: Pattern = Pattern.compile("(\\\$\\d+)+$")
        fun setup() {
            Timber.plant(Timber.DebugTree())
        }

        fun testSetup() {
            Timber.plant(TestTree())
        }
    }

    // Simple class name without anonymous suffixes, followed by the method name
    private fun createStackElementTag(element: StackTraceElement): String {
        var tag = element.className
        val m = ANONYMOUS_CLASS.matcher(tag)
        if (m.find()) {
            tag = m.replaceAll("")
        }
        // Keeps the simple name, so "a.b.Foo$1" with method run becomes "Foo.run".
        tag = tag.substring(tag.lastIndexOf('.') + 1)
        return "$tag.${element.methodName}"
    }

    private fun getTag(): String {
        val stackTrace = Throwable().stackTrace
        check(stackTrace.size > CALL_STACK_INDEX) { "Synthetic stacktrace didn't have enough elements: are you using proguard?" }
        val time = String.format("%11.3f", ADate.now().timeIntervalSince1970 / 1000)
        return "$time: ${Thread.currentThread().name}|${createStackElementTag(stackTrace[CALL_STACK_INDEX])}"
    }

    private fun log(priority: Int, e: Throwable?, messages: Array<out String>) {
        // Timber.tag applies only to the next log call on this thread, so it has to come first.
        Timber.tag(getTag())
        if (e == null) {
            // Messages are joined with ", ".
            Timber.log(priority, messages.joinToString())
        } else {
            Timber.log(priority, e, messages.joinToString())
        }
    }

    override fun debug(vararg messages: String) {
        log(android.util.Log.DEBUG, null, messages)
    }

    override fun info(vararg messages: String) {
        log(android.util.Log.INFO, null, messages)
    }

    override fun warning(vararg messages: String) {
        log(android.util.Log.WARN, null, messages)
    }

    override fun warning(e: Throwable, vararg messages: String) {
        log(android.util.Log.WARN, e, messages)
    }

    override fun error(e: Throwable, vararg messages: String) {
        log(android.util.Log.ERROR, e, messages)
    }

    override fun error(vararg messages: String) {
        log(android.util.Log.ERROR, null, messages)
    }

    override fun trace(vararg messages: String) {
        log(android.util.Log.VERBOSE, null, messages)
    }

    private class TestTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // A null tag prints the message alone.
            println((tag?.let { "$it " } ?: "") + message)
        }
    }
}
