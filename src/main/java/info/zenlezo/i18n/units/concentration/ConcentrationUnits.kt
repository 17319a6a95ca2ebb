/*
 * Defines three concentration units whose baseUnitValue is in items per cubic meter, found by
 * scaling value with constants from the constants package. All of them share the group name
 * "concentration".
 */
package info.zenlezo.i18n.units.concentration

import info.zenlezo.i18n.units.MeasurementUnit
import info.zenlezo.i18n.units.MeasurementUnitLanguage
import info.zenlezo.i18n.units.constants.glucose_molar_mass
import info.zenlezo.i18n.units.constants.item_per_mole

// These concentrations are measured in items per cubic meter.

/**
 * Measurement unit: milligram-ofglucose-per-deciliter.
 */
data class MilligramOfglucosePerDeciliter(override val value: Double) : MeasurementUnit {
    override val unitName: String = "milligram-ofglucose-per-deciliter"

    /**
     * Multiplying by 10 turns mg/dL into mg/L, which is g/m³; dividing by glucose_molar_mass and
     * then multiplying by item_per_mole carries that mass to an item count.
     */
    override val baseUnitValue: Double
        get() = value * 10 / glucose_molar_mass * item_per_mole

    override val measurement: String
        get() = "concentration"

    override fun formatters(language: MeasurementUnitLanguage) = language.concentrationMilligramOfglucosePerDeciliter
}

/**
 * Measurement unit: millimole-per-liter.
 */
data class MillimolePerLiter(override val value: Double) : MeasurementUnit {
    override val unitName: String = "millimole-per-liter"

    /**
     * A millimole per liter equals a mole per cubic meter, so the single factor item_per_mole
     * gives items per cubic meter.
     */
    override val baseUnitValue: Double
        get() = value * item_per_mole

    override val measurement: String
        get() = "concentration"

    override fun formatters(language: MeasurementUnitLanguage) = language.concentrationMillimolePerLiter
}

/**
 * Measurement unit: item-per-cubic-meter.
 */
data class ItemPerCubicMeter(override val value: Double) : MeasurementUnit {
    override val unitName: String = "item-per-cubic-meter"

    override val baseUnitValue: Double
        get() = value

    override val measurement: String
        get() = "concentration"

    override fun formatters(language: MeasurementUnitLanguage) = language.concentrationItemPerCubicMeter
}
