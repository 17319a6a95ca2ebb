/*
 * Models a torque quantity in newton-meters as an immutable Double that implements the shared
 * Energy contract. Every operator and rounding method works on the raw value and returns a new
 * NewtonMeter, leaving the receiver as it was. Values of other Energy types are compared through
 * the kilogram square meter per square second base unit. Conversion to and from that base unit is
 * an identity, because the multiplier is 1.0 and the offset is 0.0.
 */
package info.zenlezo.i18n.units.torque

import info.zenlezo.i18n.units.MeasurementUnitLanguage
import info.zenlezo.i18n.units.energy.Energy
import info.zenlezo.i18n.units.energy.KilogramSquareMeterPerSquareSecond
import info.zenlezo.i18n.units.toMeasurementUnitValue

data class NewtonMeter(override val value: Double) : Energy {
    override val unitName: String = "newton-meter"

    /**
     * Each narrower numeric constructor passes its argument through toMeasurementUnitValue into
     * the Double primary constructor, so every instance stores a Double.
     */
    constructor(value: Byte) : this(value.toMeasurementUnitValue())

    constructor(value: Short) : this(value.toMeasurementUnitValue())

    constructor(value: Int) : this(value.toMeasurementUnitValue())

    constructor(value: Long) : this(value.toMeasurementUnitValue())

    constructor(value: Float) : this(value.toMeasurementUnitValue())

    override fun formatters(language: MeasurementUnitLanguage) = language.torqueNewtonMeter

    /**
     * With multiplier 1.0 and offset 0.0, NewtonMeter(3.5) maps to a base value of 3.5, and
     * fromKilogramSquareMeterPerSquareSecond reverses this by subtracting the same offset and
     * dividing by the same multiplier.
     */
    override fun toKilogramSquareMeterPerSquareSecond() = KilogramSquareMeterPerSquareSecond(value * 1.0 + 0.0)

    override fun toString(): String = toDebugString()

    /**
     * This accepts only another NewtonMeter and adds the raw values without any conversion.
     */
    operator fun plus(other: NewtonMeter) = NewtonMeter(value.plus(other.value))

    operator fun minus(other: NewtonMeter) = NewtonMeter(value.minus(other.value))

    override operator fun times(other: Byte) = NewtonMeter(value.times(other))

    override operator fun div(other: Byte) = NewtonMeter(value.div(other))

    override operator fun rem(other: Byte) = NewtonMeter(value.rem(other))

    override operator fun times(other: Short) = NewtonMeter(value.times(other))

    override operator fun div(other: Short) = NewtonMeter(value.div(other))

    override operator fun rem(other: Short) = NewtonMeter(value.rem(other))

    override operator fun times(other: Int) = NewtonMeter(value.times(other))

    /**
     * The division is Double arithmetic even when the divisor is an integer, so dividing by 0
     * yields Infinity or NaN instead of throwing.
     */
    override operator fun div(other: Int) = NewtonMeter(value.div(other))

    override operator fun rem(other: Int) = NewtonMeter(value.rem(other))

    override operator fun times(other: Long) = NewtonMeter(value.times(other))

    override operator fun div(other: Long) = NewtonMeter(value.div(other))

    override operator fun rem(other: Long) = NewtonMeter(value.rem(other))

    override operator fun times(other: Float) = NewtonMeter(value.times(other))

    override operator fun div(other: Float) = NewtonMeter(value.div(other))

    override operator fun rem(other: Float) = NewtonMeter(value.rem(other))

    override operator fun times(other: Double) = NewtonMeter(value.times(other))

    override operator fun div(other: Double) = NewtonMeter(value.div(other))

    override operator fun rem(other: Double) = NewtonMeter(value.rem(other))

    override operator fun unaryMinus() = NewtonMeter(value.unaryMinus())

    override operator fun inc() = NewtonMeter(value.inc())

    override operator fun dec() = NewtonMeter(value.dec())

    /**
     * kotlin.math.round sends ties to the even integer, so 2.5 becomes 2.0 and 3.5 becomes 4.0.
     */
    override fun round() = NewtonMeter(kotlin.math.round(value))

    override fun truncate() = NewtonMeter(kotlin.math.truncate(value))

    override fun floor() = NewtonMeter(kotlin.math.floor(value))

    override fun ceil() = NewtonMeter(kotlin.math.ceil(value))

    override fun abs() = NewtonMeter(kotlin.math.abs(value))

    /**
     * Two NewtonMeter values are compared by raw value. Any other Energy is compared after both
     * sides convert to the base unit, so NewtonMeter(2.0) equals an Energy only if its base value
     * is exactly 2.0.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is NewtonMeter -> value.equals(other.value)
        is Energy -> toKilogramSquareMeterPerSquareSecond().value.equals(other.toKilogramSquareMeterPerSquareSecond().value)
        else -> false
    }

    /**
     * The hash uses the base-unit value, so Energy values of different types that compare equal
     * also get the same hash.
     */
    override fun hashCode(): Int = toKilogramSquareMeterPerSquareSecond().value.hashCode()

    override operator fun unaryPlus() = this

    companion object {
        val ZERO = NewtonMeter(0.0)

        fun fromKilogramSquareMeterPerSquareSecond(value: KilogramSquareMeterPerSquareSecond) :
                NewtonMeter =
                NewtonMeter((value.value - 0.0) / 1.0)
    }
}
