/*
 * Models a torque quantity in pound-force-feet as an immutable Double that implements the shared
 * Energy contract. It converts to kilogram square meter per square second by multiplying by a
 * fixed factor, and converts back by dividing by the same factor. Arithmetic, increment and
 * rounding all act on the pound-force-foot value itself. Equality and hashing go through the base
 * unit, so these values can match other Energy types.
 */
package info.zenlezo.i18n.units.torque

import info.zenlezo.i18n.units.MeasurementUnitLanguage
import info.zenlezo.i18n.units.energy.Energy
import info.zenlezo.i18n.units.energy.KilogramSquareMeterPerSquareSecond
import info.zenlezo.i18n.units.toMeasurementUnitValue

data class PoundForceFoot(override val value: Double) : Energy {
    override val unitName: String = "pound-force-foot"

    /**
     * Each narrower numeric constructor passes its argument through toMeasurementUnitValue into
     * the Double primary constructor.
     */
    constructor(value: Byte) : this(value.toMeasurementUnitValue())

    constructor(value: Short) : this(value.toMeasurementUnitValue())

    constructor(value: Int) : this(value.toMeasurementUnitValue())

    constructor(value: Long) : this(value.toMeasurementUnitValue())

    constructor(value: Float) : this(value.toMeasurementUnitValue())

    override fun formatters(language: MeasurementUnitLanguage) = language.torquePoundForceFoot

    /**
     * This multiplies by the factor and adds no offset. For example, PoundForceFoot(2.0) gives a
     * base value of 2.7116358966628006.
     */
    override fun toKilogramSquareMeterPerSquareSecond() = KilogramSquareMeterPerSquareSecond(value * 1.3558179483314003 + 0.0)

    override fun toString(): String = toDebugString()

    /**
     * Only another PoundForceFoot is accepted, and raw values are added with no conversion. To
     * combine with a NewtonMeter, convert one side first.
     */
    operator fun plus(other: PoundForceFoot) = PoundForceFoot(value.plus(other.value))

    operator fun minus(other: PoundForceFoot) = PoundForceFoot(value.minus(other.value))

    override operator fun times(other: Byte) = PoundForceFoot(value.times(other))

    override operator fun div(other: Byte) = PoundForceFoot(value.div(other))

    override operator fun rem(other: Byte) = PoundForceFoot(value.rem(other))

    override operator fun times(other: Short) = PoundForceFoot(value.times(other))

    override operator fun div(other: Short) = PoundForceFoot(value.div(other))

    override operator fun rem(other: Short) = PoundForceFoot(value.rem(other))

    override operator fun times(other: Int) = PoundForceFoot(value.times(other))

    override operator fun div(other: Int) = PoundForceFoot(value.div(other))

    override operator fun rem(other: Int) = PoundForceFoot(value.rem(other))

    override operator fun times(other: Long) = PoundForceFoot(value.times(other))

    override operator fun div(other: Long) = PoundForceFoot(value.div(other))

    override operator fun rem(other: Long) = PoundForceFoot(value.rem(other))

    override operator fun times(other: Float) = PoundForceFoot(value.times(other))

    override operator fun div(other: Float) = PoundForceFoot(value.div(other))

    override operator fun rem(other: Float) = PoundForceFoot(value.rem(other))

    override operator fun times(other: Double) = PoundForceFoot(value.times(other))

    override operator fun div(other: Double) = PoundForceFoot(value.div(other))

    /**
     * Double remainder by zero gives NaN rather than throwing.
     */
    override operator fun rem(other: Double) = PoundForceFoot(value.rem(other))

    override operator fun unaryMinus() = PoundForceFoot(value.unaryMinus())

    /**
     * This adds one to the raw pound-force-foot value, so the base-unit value rises by
     * 1.3558179483314003, not by 1.
     */
    override operator fun inc() = PoundForceFoot(value.inc())

    override operator fun dec() = PoundForceFoot(value.dec())

    override fun round() = PoundForceFoot(kotlin.math.round(value))

    override fun truncate() = PoundForceFoot(kotlin.math.truncate(value))

    override fun floor() = PoundForceFoot(kotlin.math.floor(value))

    override fun ceil() = PoundForceFoot(kotlin.math.ceil(value))

    override fun abs() = PoundForceFoot(kotlin.math.abs(value))

    /**
     * Across types, equality needs the converted Doubles to match exactly. For example,
     * PoundForceFoot(1.0) equals NewtonMeter(1.3558179483314003) only if the multiplication
     * produces that exact bit pattern.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is PoundForceFoot -> value.equals(other.value)
        is Energy -> toKilogramSquareMeterPerSquareSecond().value.equals(other.toKilogramSquareMeterPerSquareSecond().value)
        else -> false
    }

    /**
     * Hashing the base-unit value keeps the hash consistent with the cross-type equality above.
     */
    override fun hashCode(): Int = toKilogramSquareMeterPerSquareSecond().value.hashCode()

    override operator fun unaryPlus() = this

    companion object {
        /**
         * A single zero instance can be shared, because value is a val and every operator returns
         * a new object.
         */
        val ZERO = PoundForceFoot(0.0)

        /**
         * The base value is divided by the same factor used in
         * toKilogramSquareMeterPerSquareSecond. For example, a base value of 2.7116358966628006
         * gives PoundForceFoot(2.0).
         */
        fun fromKilogramSquareMeterPerSquareSecond(value: KilogramSquareMeterPerSquareSecond) :
                PoundForceFoot =
                PoundForceFoot((value.value - 0.0) / 1.3558179483314003)
    }
}
