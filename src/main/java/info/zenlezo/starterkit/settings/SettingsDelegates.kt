/*
 * Fans a change notification out to registered delegates and holds each one only weakly, so a
 * listener can be garbage-collected without removing itself; cleared references are pruned on each
 * notification.
 */
package info.zenlezo.starterkit.settings

import info.zenlezo.starterkit.glue.Logging
import java.lang.ref.WeakReference

class SettingsDelegates<T: Any>: SettingsDelegate<T>, Logging {

    private var delegates: List<WeakReference<SettingsDelegate<T>>> = emptyList()

    fun add(delegate: SettingsDelegate<T>) {
        log.info("New Delegate")
        delegates += WeakReference(delegate)
    }

    override fun onChanged(settings: T) {
        val listSize = delegates.size
        delegates = delegates.filter { it.get() != null }
        log.info("Notify ${delegates.size} or $listSize delegates")
        delegates.forEach {
            // A referent can still be cleared after filtering, which is why the call is a safe
            // call.
            it.get()?.onChanged(settings)
        }
    }
}
