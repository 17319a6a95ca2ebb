/*
 * Orders mark times by a string key: the iso8601() text of the first entry's recordTime, or
 * "mark/rounding" when it is missing; keys are compared lexicographically.
 */
package info.zenlezo.starterkit.synchronization

import info.zenlezo.starterkit.glue.iso8601

class MarkTimesComparator : Comparator<MarkTimes> {
    override fun compare(left: MarkTimes, right: MarkTimes): Int {
        val leftTime = left.times.firstOrNull()
        val leftValue = leftTime?.recordTime?.iso8601() ?: "${left.mark}/${left.rounding}"

        val rightTime = right.times.firstOrNull()
        val rightValue = rightTime?.recordTime?.iso8601() ?: "${right.mark}/${right.rounding}"

        // Time keys and mark/rounding keys are compared as plain strings, so mixed entries order
        // by character codes.
        return leftValue.compareTo(rightValue)
    }
}
