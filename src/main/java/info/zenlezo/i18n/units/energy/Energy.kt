/*
 * Defines the energy group. Each Energy unit supplies its value in
 * kilogram-square-meter-per-square-second, the joule, and from that baseUnitValue and the group
 * name "energy" follow by default. The base unit itself is a plain MeasurementUnit whose base
 * value is its own value. Arithmetic and rounding operations are declared for implementers, each
 * returning an Energy.
 */
package info.zenlezo.i18n.units.energy

import info.zenlezo.i18n.units.MeasurementUnit
import info.zenlezo.i18n.units.MeasurementUnitLanguage

/**
 * Units of energy. Each converts to the base unit, KilogramSquareMeterPerSquareSecond, which gives the value its
 * group compares and hashes by; arithmetic keeps the unit.
 */
interface Energy : MeasurementUnit {
    fun toKilogramSquareMeterPerSquareSecond(): KilogramSquareMeterPerSquareSecond

    /**
     * Computed from the conversion on every read, so toKilogramSquareMeterPerSquareSecond alone
     * fixes the base value unless a class overrides this.
     */
    override val baseUnitValue: Double
        get() = toKilogramSquareMeterPerSquareSecond().value

    override val measurement: String
        get() = "energy"

    operator fun times(other: Byte): Energy
    operator fun times(other: Short): Energy
    operator fun times(other: Int): Energy
    operator fun times(other: Long): Energy
    operator fun times(other: Float): Energy
    operator fun times(other: Double): Energy
    operator fun div(other: Byte): Energy
    operator fun div(other: Short): Energy
    operator fun div(other: Int): Energy
    operator fun div(other: Long): Energy
    operator fun div(other: Float): Energy
    operator fun div(other: Double): Energy
    operator fun rem(other: Byte): Energy
    operator fun rem(other: Short): Energy
    operator fun rem(other: Int): Energy
    operator fun rem(other: Long): Energy
    operator fun rem(other: Float): Energy
    operator fun rem(other: Double): Energy
    operator fun unaryPlus(): Energy
    operator fun unaryMinus(): Energy
    operator fun inc(): Energy
    operator fun dec(): Energy
    /**
     * round, truncate, floor and ceil are plain functions, not operators, and like the rest they
     * return an Energy rather than a number.
     */
    fun round(): Energy
    fun truncate(): Energy
    fun floor(): Energy
    fun ceil(): Energy
    fun abs(): Energy
}

/**
 * Measurement unit: kilogram-square-meter-per-square-second, the base unit of energy.
 */
data class KilogramSquareMeterPerSquareSecond(override val value: Double) : MeasurementUnit {
    override val unitName: String = "kilogram-square-meter-per-square-second"

    override val baseUnitValue: Double
        get() = value

    override val measurement: String
        get() = "energy"

    override fun formatters(language: MeasurementUnitLanguage) = language.energyKilogramSquareMeterPerSquareSecond
}
