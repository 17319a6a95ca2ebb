/*
 * Describes how to settle a merge conflict: a Method plus a name that the companion factories set
 * only for the two rename choices, leaving it null otherwise.
 */
package info.zenlezo.starterkit.general

data class MergeConflictResolution(val method: Method, val name: String? = null) {
    enum class Method {
        use_new, use_old, rename_new, rename_old, cancel,
    }

    companion object {
        val use_new = MergeConflictResolution(Method.use_new)
        val use_old = MergeConflictResolution(Method.use_old)

        fun rename_new(name: String) = MergeConflictResolution(Method.rename_new, name)
        fun rename_old(name: String) = MergeConflictResolution(Method.rename_old, name)

        val cancel = MergeConflictResolution(Method.cancel)
    }
}
