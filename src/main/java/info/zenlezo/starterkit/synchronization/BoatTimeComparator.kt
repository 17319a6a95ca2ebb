/*
 * Orders boat times by time, or by record time when time is null; compareValues sorts nulls first.
 */
package info.zenlezo.starterkit.synchronization

class BoatTimeComparator : Comparator<BoatTime> {
    override fun compare(left: BoatTime, right: BoatTime): Int {
        val leftValue = left.time ?: left.recordTime
        val rightValue = right.time ?: right.recordTime

        return compareValues(leftValue, rightValue)
    }
}
