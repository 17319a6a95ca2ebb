/*
 * Defines the area group. Each Area unit supplies its square-meter equivalent, and from that
 * baseUnitValue and the group name "area" follow by default. SquareMeter reports its own value
 * unchanged under the same group name. Scaling, remainder, sign, step and rounding operations are
 * declared for implementers, each returning an Area.
 */
package info.zenlezo.i18n.units.area

import info.zenlezo.i18n.units.MeasurementUnit
import info.zenlezo.i18n.units.MeasurementUnitLanguage

/**
 * Units of area. Each converts to the base unit, SquareMeter, which gives the value its
 * group compares and hashes by; arithmetic keeps the unit.
 */
interface Area : MeasurementUnit {
    fun toSquareMeter(): SquareMeter

    /**
     * Builds a SquareMeter on each read and takes its value, so an implementer only has to write
     * toSquareMeter.
     */
    override val baseUnitValue: Double
        get() = toSquareMeter().value

    override val measurement: String
        get() = "area"

    operator fun times(other: Byte): Area
    operator fun times(other: Short): Area
    operator fun times(other: Int): Area
    operator fun times(other: Long): Area
    operator fun times(other: Float): Area
    operator fun times(other: Double): Area
    operator fun div(other: Byte): Area
    operator fun div(other: Short): Area
    operator fun div(other: Int): Area
    operator fun div(other: Long): Area
    operator fun div(other: Float): Area
    operator fun div(other: Double): Area
    operator fun rem(other: Byte): Area
    operator fun rem(other: Short): Area
    operator fun rem(other: Int): Area
    operator fun rem(other: Long): Area
    operator fun rem(other: Float): Area
    operator fun rem(other: Double): Area
    operator fun unaryPlus(): Area
    operator fun unaryMinus(): Area
    /**
     * As operators, inc and dec back ++ and --, which reassign the variable to the returned Area.
     */
    operator fun inc(): Area
    operator fun dec(): Area
    fun round(): Area
    fun truncate(): Area
    fun floor(): Area
    fun ceil(): Area
    fun abs(): Area
}

/**
 * Measurement unit: square-meter, the base unit of area.
 */
data class SquareMeter(override val value: Double) : MeasurementUnit {
    /**
     * SquareMeter is not an Area itself but a plain MeasurementUnit whose base value is its own
     * value; for example, SquareMeter(2.5) has baseUnitValue 2.5.
     */
    override val unitName: String = "square-meter"

    override val baseUnitValue: Double
        get() = value

    override val measurement: String
        get() = "area"

    override fun formatters(language: MeasurementUnitLanguage) = language.areaSquareMeter
}
