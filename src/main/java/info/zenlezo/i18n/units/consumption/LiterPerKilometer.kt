/*
 * Holds a liter-per-kilometer amount as an Area, keeping the raw number in this unit and
 * converting to and from SquareMeter by the fixed factor 1e-06 with a zero offset. SquareMeter is
 * the common base: fromSquareMeter divides by the factor and toSquareMeter multiplies by it.
 * Equality and hashing against other Area types go through that base. Arithmetic with scalars or
 * another LiterPerKilometer stays in this unit and returns a new instance, so no instance is ever
 * changed.
 */
package info.zenlezo.i18n.units.consumption

import info.zenlezo.i18n.MultiLengthGenderedPattern
import info.zenlezo.i18n.units.MeasurementUnitLanguage
import info.zenlezo.i18n.units.MeasurementUnitType
import info.zenlezo.i18n.units.area.Area
import info.zenlezo.i18n.units.area.SquareMeter
import info.zenlezo.i18n.units.toMeasurementUnitValue

/**
 * Measurement unit: liter per kilometer
 */
data class LiterPerKilometer(
    override val value: MeasurementUnitType
) : Area {
    companion object {
        /**
         * Shared zero instance. It equals any Area whose SquareMeter value compares equal to 0.0;
         * under Double.compareTo, -0.0 does not.
         */
        val ZERO = LiterPerKilometer(0.0)

        @Suppress("NOTHING_TO_INLINE")
        inline fun fromSquareMeter(value: SquareMeter): LiterPerKilometer = LiterPerKilometer((value.value - 0) / 1e-06)
    }

    /**
     * Stored per instance but ignored by equals and hashCode, since both are overridden below.
     */
    override val unitName: String = "liter-per-kilometer"

    override fun formatters(language: MeasurementUnitLanguage): MultiLengthGenderedPattern = language.consumptionLiterPerKilometer

    /**
     * Multiplies by 1e-06 and adds the zero offset, so 5.0 becomes 5e-06. Both equals and hashCode
     * depend on this result.
     */
    override fun toSquareMeter(): SquareMeter =
        SquareMeter((value * 1e-06) + 0)

    override fun toString(): String = toDebugString()

    /**
     * Adds raw values directly, which holds only because both sides share this unit. A different
     * unit must go through SquareMeter first.
     */
    inline operator fun plus(other: LiterPerKilometer): LiterPerKilometer = LiterPerKilometer(this.value + other.value)

    inline operator fun minus(other: LiterPerKilometer): LiterPerKilometer = LiterPerKilometer(this.value - other.value)

    constructor(value: Byte) : this(value.toMeasurementUnitValue())

    /**
     * The value is a Double, so each scalar overload widens its operand and uses floating-point
     * arithmetic.
     */
    override operator fun times(other: Byte): LiterPerKilometer = LiterPerKilometer(this.value * other)

    /**
     * Dividing by a zero integer yields Infinity or NaN rather than throwing, because the left
     * side is a Double.
     */
    override operator fun div(other: Byte): LiterPerKilometer = LiterPerKilometer(this.value / other)

    /**
     * A floating-point remainder keeps the sign of this value, so -7.0 % 3 gives -1.0.
     */
    override operator fun rem(other: Byte): LiterPerKilometer = LiterPerKilometer(this.value % other)

    constructor(value: Short) : this(value.toMeasurementUnitValue())

    override operator fun times(other: Short): LiterPerKilometer = LiterPerKilometer(this.value * other)

    override operator fun div(other: Short): LiterPerKilometer = LiterPerKilometer(this.value / other)

    override operator fun rem(other: Short): LiterPerKilometer = LiterPerKilometer(this.value % other)

    constructor(value: Int) : this(value.toMeasurementUnitValue())

    override operator fun times(other: Int): LiterPerKilometer = LiterPerKilometer(this.value * other)

    override operator fun div(other: Int): LiterPerKilometer = LiterPerKilometer(this.value / other)

    override operator fun rem(other: Int): LiterPerKilometer = LiterPerKilometer(this.value % other)

    constructor(value: Long) : this(value.toMeasurementUnitValue())

    override operator fun times(other: Long): LiterPerKilometer = LiterPerKilometer(this.value * other)

    override operator fun div(other: Long): LiterPerKilometer = LiterPerKilometer(this.value / other)

    override operator fun rem(other: Long): LiterPerKilometer = LiterPerKilometer(this.value % other)

    constructor(value: Float) : this(value.toMeasurementUnitValue())

    override operator fun times(other: Float): LiterPerKilometer = LiterPerKilometer(this.value * other)

    override operator fun div(other: Float): LiterPerKilometer = LiterPerKilometer(this.value / other)

    override operator fun rem(other: Float): LiterPerKilometer = LiterPerKilometer(this.value % other)

    override operator fun times(other: MeasurementUnitType): LiterPerKilometer = LiterPerKilometer(this.value * other)

    override operator fun div(other: MeasurementUnitType): LiterPerKilometer = LiterPerKilometer(this.value / other)

    override operator fun rem(other: MeasurementUnitType): LiterPerKilometer = LiterPerKilometer(this.value % other)

    override operator inline fun unaryPlus(): LiterPerKilometer = this

    override operator fun unaryMinus(): LiterPerKilometer = LiterPerKilometer(-value)

    /**
     * Steps by one in this unit, not in SquareMeter.
     */
    override operator fun inc(): LiterPerKilometer = LiterPerKilometer(this.value + 1)

    override operator fun dec(): LiterPerKilometer = LiterPerKilometer(this.value - 1)

    /**
     * kotlin.math.round sends ties to the even neighbor, so 2.5 becomes 2.0 and 3.5 becomes 4.0.
     */
    override fun round(): LiterPerKilometer = LiterPerKilometer(kotlin.math.round(value))

    override fun truncate(): LiterPerKilometer = LiterPerKilometer(kotlin.math.truncate(value))

    override fun floor(): LiterPerKilometer = LiterPerKilometer(kotlin.math.floor(value))

    override fun ceil(): LiterPerKilometer = LiterPerKilometer(kotlin.math.ceil(value))

    override fun abs(): LiterPerKilometer = LiterPerKilometer(kotlin.math.abs(value))

    /**
     * Within the same type, raw values are compared with Double.compareTo, so NaN equals NaN and
     * 0.0 differs from -0.0. Any other Area is compared by SquareMeter value, so equal amounts in
     * different units match only if both conversions land on the same Double.
     */
    override fun equals(other: Any?): Boolean =
        if (other is LiterPerKilometer) {
            this.value.compareTo(other.value) == 0
        } else if (other is Area) {
            this.toSquareMeter().value.compareTo(other.toSquareMeter().value) == 0
        } else {
            false
        }

    /**
     * Hashes the SquareMeter value so that equal instances of different Area units hash alike.
     * Double.hashCode agrees with compareTo on NaN and on 0.0 versus -0.0.
     */
    override fun hashCode(): Int = this.toSquareMeter().value.hashCode()
}
