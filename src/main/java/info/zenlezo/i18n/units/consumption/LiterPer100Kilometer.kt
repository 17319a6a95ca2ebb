/*
 * A fuel consumption value stored in liters per 100 kilometers and treated as an Area, since
 * volume over distance reduces to square meters. Arithmetic operators return new instances in the
 * same unit. Comparison with other Area types goes through square meters using toSquareMeter and
 * the companion's fromSquareMeter inverse. Text output takes its patterns from the language's
 * consumption entry.
 */
package info.zenlezo.i18n.units.consumption

import info.zenlezo.i18n.MultiLengthGenderedPattern
import info.zenlezo.i18n.units.MeasurementUnitLanguage
import info.zenlezo.i18n.units.area.Area
import info.zenlezo.i18n.units.area.SquareMeter
import info.zenlezo.i18n.units.toMeasurementUnitValue

@Suppress("NOTHING_TO_INLINE")
data class LiterPer100Kilometer(override val value: Double) : Area {

    /**
     * Each integer and float overload converts its argument and delegates to the Double primary
     * constructor.
     */
    constructor(value: Byte) : this(value.toMeasurementUnitValue())
    constructor(value: Short) : this(value.toMeasurementUnitValue())
    constructor(value: Int) : this(value.toMeasurementUnitValue())
    constructor(value: Long) : this(value.toMeasurementUnitValue())
    constructor(value: Float) : this(value.toMeasurementUnitValue())

    override val unitName: String = "liter-per-100-kilometer"

    override fun toString() = toDebugString()
    operator fun plus(other: LiterPer100Kilometer) = LiterPer100Kilometer(value + other.value)
    operator fun minus(other: LiterPer100Kilometer) = LiterPer100Kilometer(value - other.value)

    //<editor-fold desc="MeasurementUnitString interface implementation">

    /**
     * Patterns of type [MultiLengthGenderedPattern] used to format this unit in the given language.
     */
    override fun formatters(language: MeasurementUnitLanguage): MultiLengthGenderedPattern =
        language.consumptionLiterPer100Kilometer
    //</editor-fold>


    override fun toSquareMeter(): SquareMeter {
        // One liter is 1e-3 m3 and 100 km is 1e5 m, so 1 L/100km equals 1e-8 m2; for example, 5.0
        // becomes 5.0e-8.
        return SquareMeter(value * 1.0e-8 + 0)
    }

    /**
     * Two values of this class compare raw values, while any other Area is compared in square
     * meters; Double.compareTo treats NaN as equal to NaN and -0.0 as different from 0.0.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is LiterPer100Kilometer -> value.compareTo(other.value) == 0
            is Area -> toSquareMeter().value.compareTo(other.toSquareMeter().value) == 0
            else -> false
        }
    }

    /**
     * Hashing the square-meter value keeps the hash tied to the unit used by the cross-type branch
     * of equals.
     */
    override fun hashCode(): Int {
        return toSquareMeter().value.hashCode()
    }

    /**
     * Scaling keeps the unit, and every operand is widened to Double before multiplying.
     */
    override inline fun times(other: Byte) = LiterPer100Kilometer(value * other)
    override inline fun times(other: Short) = LiterPer100Kilometer(value * other)
    override inline fun times(other: Int) = LiterPer100Kilometer(value * other)
    override inline fun times(other: Long) = LiterPer100Kilometer(value * other)
    override inline fun times(other: Float) = LiterPer100Kilometer(value * other)
    override inline fun times(other: Double) = LiterPer100Kilometer(value * other)

    /**
     * Double division never throws: dividing by zero gives Infinity, or NaN when the value is also
     * zero.
     */
    override inline fun div(other: Byte) = LiterPer100Kilometer(value / other)
    override inline fun div(other: Short) = LiterPer100Kilometer(value / other)
    override inline fun div(other: Int) = LiterPer100Kilometer(value / other)
    override inline fun div(other: Long) = LiterPer100Kilometer(value / other)
    override inline fun div(other: Float) = LiterPer100Kilometer(value / other)
    override inline fun div(other: Double) = LiterPer100Kilometer(value / other)

    /**
     * The remainder takes the sign of the value, so 7.5 % 2 gives 1.5 and -7.5 % 2 gives -1.5.
     */
    override inline fun rem(other: Byte) = LiterPer100Kilometer(value % other)
    override inline fun rem(other: Short) = LiterPer100Kilometer(value % other)
    override inline fun rem(other: Int) = LiterPer100Kilometer(value % other)
    override inline fun rem(other: Long) = LiterPer100Kilometer(value % other)
    override inline fun rem(other: Float) = LiterPer100Kilometer(value % other)
    override inline fun rem(other: Double) = LiterPer100Kilometer(value % other)


    override inline fun unaryMinus() = LiterPer100Kilometer(-value)
    /**
     * The step is one liter per 100 kilometers.
     */
    override inline fun inc() = LiterPer100Kilometer(value + 1)
    override inline fun dec() = LiterPer100Kilometer(value - 1)
    /**
     * kotlin.math.round rounds halves to the even neighbour, so 2.5 becomes 2.0.
     */
    override fun round() = LiterPer100Kilometer(kotlin.math.round(value))
    override fun truncate() = LiterPer100Kilometer(kotlin.math.truncate(value))
    override fun floor() = LiterPer100Kilometer(kotlin.math.floor(value))
    override fun ceil() = LiterPer100Kilometer(kotlin.math.ceil(value))
    override fun abs() = LiterPer100Kilometer(kotlin.math.abs(value))
    override fun unaryPlus() = this

    companion object {
        val ZERO = LiterPer100Kilometer(0.0)

        /**
         * Reverses toSquareMeter: 5.0e-8 m2 gives 5.0 L/100km.
         */
        fun fromSquareMeter(value: SquareMeter): LiterPer100Kilometer {
            return LiterPer100Kilometer((value.value - 0) / 1.0e-8)
        }
    }

}
