/*
 * Holds a mile-per-gallon figure as an Area, converting to SquareMeter by multiplying by
 * 2.352145833e-6 and back by dividing, with a zero offset both ways. The conversion is linear, so
 * sums, scalar products and remainders computed here stay consistent with those done in
 * SquareMeter, apart from floating-point rounding. Cross-unit equality and the hash code are both
 * defined on the converted value. Every operator returns a new instance.
 */
package info.zenlezo.i18n.units.consumption

import info.zenlezo.i18n.MultiLengthGenderedPattern
import info.zenlezo.i18n.units.MeasurementUnitLanguage
import info.zenlezo.i18n.units.MeasurementUnitType
import info.zenlezo.i18n.units.area.Area
import info.zenlezo.i18n.units.area.SquareMeter
import info.zenlezo.i18n.units.toMeasurementUnitValue

/**
 * Measurement unit: mile per gallon
 */
data class MilePerGallon(
    override val value: MeasurementUnitType
) : Area {
    companion object {
        /**
         * Shared zero. It stays zero after conversion, so it equals the zero of any other Area
         * unit that also converts to 0.0.
         */
        val ZERO = MilePerGallon(0.0)

        @Suppress("NOTHING_TO_INLINE")
        inline fun fromSquareMeter(value: SquareMeter): MilePerGallon = MilePerGallon((value.value - 0) / 2.352145833e-6)
    }

    /**
     * Per-instance field, not part of equality or hashing.
     */
    override val unitName: String = "mile-per-gallon"

    override fun formatters(language: MeasurementUnitLanguage): MultiLengthGenderedPattern = language.consumptionMilePerGallon

    /**
     * Scales by 2.352145833e-6 with a zero offset. For example, 10 mpg gives a SquareMeter value of
     * 2.352145833e-5.
     */
    override fun toSquareMeter(): SquareMeter =
        SquareMeter((value * 2.352145833e-6) + 0)

    override fun toString(): String = toDebugString()

    /**
     * Raw addition, valid only for two values in this unit.
     */
    inline operator fun plus(other: MilePerGallon): MilePerGallon = MilePerGallon(this.value + other.value)

    inline operator fun minus(other: MilePerGallon): MilePerGallon = MilePerGallon(this.value - other.value)

    constructor(value: Byte) : this(value.toMeasurementUnitValue())

    override operator fun times(other: Byte): MilePerGallon = MilePerGallon(this.value * other)

    /**
     * Double division by a zero Byte gives Infinity or NaN, not an exception.
     */
    override operator fun div(other: Byte): MilePerGallon = MilePerGallon(this.value / other)

    /**
     * The result takes the sign of this value, so -5.0 % 3 gives -2.0.
     */
    override operator fun rem(other: Byte): MilePerGallon = MilePerGallon(this.value % other)

    constructor(value: Short) : this(value.toMeasurementUnitValue())

    override operator fun times(other: Short): MilePerGallon = MilePerGallon(this.value * other)

    override operator fun div(other: Short): MilePerGallon = MilePerGallon(this.value / other)

    override operator fun rem(other: Short): MilePerGallon = MilePerGallon(this.value % other)

    constructor(value: Int) : this(value.toMeasurementUnitValue())

    override operator fun times(other: Int): MilePerGallon = MilePerGallon(this.value * other)

    override operator fun div(other: Int): MilePerGallon = MilePerGallon(this.value / other)

    override operator fun rem(other: Int): MilePerGallon = MilePerGallon(this.value % other)

    constructor(value: Long) : this(value.toMeasurementUnitValue())

    override operator fun times(other: Long): MilePerGallon = MilePerGallon(this.value * other)

    override operator fun div(other: Long): MilePerGallon = MilePerGallon(this.value / other)

    override operator fun rem(other: Long): MilePerGallon = MilePerGallon(this.value % other)

    constructor(value: Float) : this(value.toMeasurementUnitValue())

    override operator fun times(other: Float): MilePerGallon = MilePerGallon(this.value * other)

    override operator fun div(other: Float): MilePerGallon = MilePerGallon(this.value / other)

    override operator fun rem(other: Float): MilePerGallon = MilePerGallon(this.value % other)

    override operator fun times(other: MeasurementUnitType): MilePerGallon = MilePerGallon(this.value * other)

    override operator fun div(other: MeasurementUnitType): MilePerGallon = MilePerGallon(this.value / other)

    override operator fun rem(other: MeasurementUnitType): MilePerGallon = MilePerGallon(this.value % other)

    override operator inline fun unaryPlus(): MilePerGallon = this

    override operator fun unaryMinus(): MilePerGallon = MilePerGallon(-value)

    /**
     * Adds exactly one mile per gallon to the raw value.
     */
    override operator fun inc(): MilePerGallon = MilePerGallon(this.value + 1)

    override operator fun dec(): MilePerGallon = MilePerGallon(this.value - 1)

    /**
     * Ties go to the even integer, so 0.5 rounds to 0.0.
     */
    override fun round(): MilePerGallon = MilePerGallon(kotlin.math.round(value))

    /**
     * Drops the fraction toward zero, so -2.7 becomes -2.0 where floor gives -3.0.
     */
    override fun truncate(): MilePerGallon = MilePerGallon(kotlin.math.truncate(value))

    override fun floor(): MilePerGallon = MilePerGallon(kotlin.math.floor(value))

    /**
     * Rounds up, so 2.1 becomes 3.0 and -2.1 becomes -2.0.
     */
    override fun ceil(): MilePerGallon = MilePerGallon(kotlin.math.ceil(value))

    override fun abs(): MilePerGallon = MilePerGallon(kotlin.math.abs(value))

    /**
     * The same-type branch skips conversion and compares raw values. For other Area types,
     * MilePerGallon(1.0) and LiterPerKilometer(2.352145833) both target 2.352145833e-6, but they
     * match only if the two products round to the same Double.
     */
    override fun equals(other: Any?): Boolean =
        if (other is MilePerGallon) {
            this.value.compareTo(other.value) == 0
        } else if (other is Area) {
            this.toSquareMeter().value.compareTo(other.toSquareMeter().value) == 0
        } else {
            false
        }

    /**
     * Hashes the converted value, matching the cross-type branch of equals. This keeps equal
     * instances of different units in the same hash bucket.
     */
    override fun hashCode(): Int = this.toSquareMeter().value.hashCode()
}
