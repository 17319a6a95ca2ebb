/*
 * Holds an amount in this unit as a Double and implements Area by converting linearly to and from
 * SquareMeter with one shared factor. The zero offsets in both directions keep the two conversions
 * exact inverses apart from floating-point rounding. Equality compares raw values against the same
 * type and converted square-meter values against any other Area, and hashing uses the converted
 * value. Every operator builds a new instance and leaves the receiver unchanged.
 */
package info.zenlezo.i18n.units.consumption

import info.zenlezo.i18n.MultiLengthGenderedPattern
import info.zenlezo.i18n.units.MeasurementUnitLanguage
import info.zenlezo.i18n.units.area.Area
import info.zenlezo.i18n.units.area.SquareMeter
import info.zenlezo.i18n.units.toMeasurementUnitValue

data class MilePerGallonImperial(override val value: Double) : Area {

    override val unitName get() = "mile-per-gallon-imperial"

    override fun formatters(language: MeasurementUnitLanguage): MultiLengthGenderedPattern = language.consumptionMilePerGallonImperial

    /**
     * Multiplies by the factor and adds a zero offset, so 1,000,000 in this unit becomes
     * 2.8248093633182216 square meters.
     */
    override fun toSquareMeter(): SquareMeter = SquareMeter(
          value * 2.8248093633182216E-6
        + 0.0
    )

    override fun toString(): String = toDebugString()

    /**
     * Double.compareTo treats NaN as equal to NaN and 0.0 as unequal to -0.0. Against another Area
     * type, both sides convert first, so rounding in either conversion decides equality.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is MilePerGallonImperial -> this.value.compareTo(other.value) == 0
        is Area -> this.toSquareMeter().value.compareTo(other.toSquareMeter().value) == 0
        else -> false
    }

    /**
     * Hashing the converted value gives equal same-type instances equal hashes, because identical
     * doubles scale to identical products.
     */
    override fun hashCode(): Int = toSquareMeter().value.hashCode()

    override operator fun unaryPlus(): MilePerGallonImperial = this
    /**
     * Adds only same-type amounts; any other Area must be converted first.
     */
    operator fun plus(other: MilePerGallonImperial): MilePerGallonImperial = MilePerGallonImperial(value + other.value)
    operator fun minus(other: MilePerGallonImperial): MilePerGallonImperial = MilePerGallonImperial(value - other.value)

    /**
     * Narrower numeric types pass through toMeasurementUnitValue before reaching the primary
     * constructor.
     */
    constructor(value: Byte) : this(value.toMeasurementUnitValue())
    override operator fun times(other: Byte): MilePerGallonImperial = MilePerGallonImperial(value * other)
    /**
     * The division is done in Double, so dividing by zero gives Infinity or NaN rather than
     * throwing.
     */
    override operator fun div(other: Byte): MilePerGallonImperial = MilePerGallonImperial(value / other)
    /**
     * The result takes the dividend's sign, so -7.5 % 2 gives -1.5.
     */
    override operator fun rem(other: Byte): MilePerGallonImperial = MilePerGallonImperial(value % other)
    constructor(value: Short) : this(value.toMeasurementUnitValue())
    override operator fun times(other: Short): MilePerGallonImperial = MilePerGallonImperial(value * other)
    override operator fun div(other: Short): MilePerGallonImperial = MilePerGallonImperial(value / other)
    override operator fun rem(other: Short): MilePerGallonImperial = MilePerGallonImperial(value % other)
    constructor(value: Int) : this(value.toMeasurementUnitValue())
    override operator fun times(other: Int): MilePerGallonImperial = MilePerGallonImperial(value * other)
    override operator fun div(other: Int): MilePerGallonImperial = MilePerGallonImperial(value / other)
    override operator fun rem(other: Int): MilePerGallonImperial = MilePerGallonImperial(value % other)
    constructor(value: Long) : this(value.toMeasurementUnitValue())
    override operator fun times(other: Long): MilePerGallonImperial = MilePerGallonImperial(value * other)
    override operator fun div(other: Long): MilePerGallonImperial = MilePerGallonImperial(value / other)
    override operator fun rem(other: Long): MilePerGallonImperial = MilePerGallonImperial(value % other)
    constructor(value: Float) : this(value.toMeasurementUnitValue())
    override operator fun times(other: Float): MilePerGallonImperial = MilePerGallonImperial(value * other)
    override operator fun div(other: Float): MilePerGallonImperial = MilePerGallonImperial(value / other)
    override operator fun rem(other: Float): MilePerGallonImperial = MilePerGallonImperial(value % other)
    override operator fun times(other: Double): MilePerGallonImperial = MilePerGallonImperial(value * other)
    override operator fun div(other: Double): MilePerGallonImperial = MilePerGallonImperial(value / other)
    override operator fun rem(other: Double): MilePerGallonImperial = MilePerGallonImperial(value % other)
    override operator fun unaryMinus(): MilePerGallonImperial = MilePerGallonImperial(-value)
    /**
     * Adds one unit of this measure, not one square meter.
     */
    override operator fun inc(): MilePerGallonImperial = MilePerGallonImperial(value + 1)
    override operator fun dec(): MilePerGallonImperial = MilePerGallonImperial(value - 1)
    /**
     * kotlin.math.round rounds ties to even, so 2.5 becomes 2.0.
     */
    override fun round(): MilePerGallonImperial = MilePerGallonImperial(kotlin.math.round(value))
    /**
     * Truncation moves toward zero, so -2.7 becomes -2.0, while floor below gives -3.0.
     */
    override fun truncate(): MilePerGallonImperial = MilePerGallonImperial(kotlin.math.truncate(value))
    override fun floor(): MilePerGallonImperial = MilePerGallonImperial(kotlin.math.floor(value))
    override fun ceil(): MilePerGallonImperial = MilePerGallonImperial(kotlin.math.ceil(value))
    override fun abs(): MilePerGallonImperial = MilePerGallonImperial(kotlin.math.abs(value))

    companion object {
        val ZERO: MilePerGallonImperial = MilePerGallonImperial(0.0)

        // Reverses toSquareMeter by removing the offset and dividing by the same factor, so
        // 2.8248093633182216 square meters maps back to about 1,000,000.
        fun fromSquareMeter(value: SquareMeter): MilePerGallonImperial = MilePerGallonImperial(
            (value.value - 0.0) / 2.8248093633182216E-6
        )
    }
}
