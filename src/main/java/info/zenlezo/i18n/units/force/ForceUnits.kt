/*
 * Defines force units whose baseUnitValue is in newtons (kg·m/s²), all grouped as "force". Newton
 * and KilogramMeterPerSquareSecond both pass their value through unchanged as the base value; the
 * others multiply by a conversion factor.
 */
package info.zenlezo.i18n.units.force

import info.zenlezo.i18n.units.MeasurementUnit
import info.zenlezo.i18n.units.MeasurementUnitLanguage
import info.zenlezo.i18n.units.constants.gravity
import info.zenlezo.i18n.units.constants.lb_to_kg
import info.zenlezo.i18n.units.toMeasurementUnitValue

// Force is measured in its base unit kg·m/s² (the newton).

/**
 * Measurement unit: pound-force.
 */
data class PoundForce(override val value: Double) : MeasurementUnit {
    constructor(value: Number) : this(value.toMeasurementUnitValue())

    override val unitName: String = "pound-force"

    /**
     * Multiplying pounds by lb_to_kg gives kilograms, and multiplying that by gravity gives the
     * weight of that mass in newtons.
     */
    override val baseUnitValue: Double
        get() = value * lb_to_kg * gravity

    override val measurement: String
        get() = "force"

    override fun formatters(language: MeasurementUnitLanguage) = language.forcePoundForce
}

/**
 * Measurement unit: newton.
 */
data class Newton(override val value: Double) : MeasurementUnit {
    constructor(value: Number) : this(value.toMeasurementUnitValue())

    override val unitName: String = "newton"

    /**
     * Newton(5) and KilogramMeterPerSquareSecond(5) have the same base value, 5, but distinct unit
     * names and formatters.
     */
    override val baseUnitValue: Double
        get() = value

    override val measurement: String
        get() = "force"

    override fun formatters(language: MeasurementUnitLanguage) = language.forceNewton
}

/**
 * Measurement unit: kilowatt-hour-per-100-kilometer.
 */
data class KilowattHourPer100Kilometer(override val value: Double) : MeasurementUnit {
    constructor(value: Number) : this(value.toMeasurementUnitValue())

    override val unitName: String = "kilowatt-hour-per-100-kilometer"

    /**
     * Energy per distance is a force: 1 kWh is 3.6e6 J and 100 km is 1e5 m, so the factor is 36,
     * and 15 kWh per 100 km gives 540 N.
     */
    override val baseUnitValue: Double
        get() = value * 3.6e6 / 1e5

    override val measurement: String
        get() = "force"

    override fun formatters(language: MeasurementUnitLanguage) = language.forceKilowattHourPer100Kilometer
}

/**
 * Measurement unit: kilogram-meter-per-square-second.
 */
data class KilogramMeterPerSquareSecond(override val value: Double) : MeasurementUnit {
    constructor(value: Number) : this(value.toMeasurementUnitValue())

    override val unitName: String = "kilogram-meter-per-square-second"

    override val baseUnitValue: Double
        get() = value

    override val measurement: String
        get() = "force"

    override fun formatters(language: MeasurementUnitLanguage) = language.forceKilogramMeterPerSquareSecond
}
