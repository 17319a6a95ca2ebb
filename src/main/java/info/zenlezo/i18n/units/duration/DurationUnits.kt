/*
 * Defines hour, minute and second as duration units whose baseUnitValue is in seconds, each
 * multiplying value by a fixed factor.
 */
package info.zenlezo.i18n.units.duration

import info.zenlezo.i18n.units.MeasurementUnit
import info.zenlezo.i18n.units.MeasurementUnitLanguage
import info.zenlezo.i18n.units.toMeasurementUnitValue

// Durations are measured in seconds.

/**
 * Measurement unit: hour.
 */
data class Hour(override val value: Double) : MeasurementUnit {
    override val unitName: String = "hour"

    /**
     * Hour(1.5) gives 1.5 × 3600 = 5400 seconds.
     */
    override val baseUnitValue: Double
        get() = value * 3600

    override val measurement: String
        get() = "duration"

    override fun formatters(language: MeasurementUnitLanguage) = language.durationHour
}

/**
 * Measurement unit: minute.
 */
data class Minute(override val value: Double) : MeasurementUnit {
    override val unitName: String = "minute"

    /**
     * Minute(90.0) gives 5400 seconds, equal in base value to Hour(1.5).
     */
    override val baseUnitValue: Double
        get() = value * 60

    override val measurement: String
        get() = "duration"

    override fun formatters(language: MeasurementUnitLanguage) = language.durationMinute
}

/**
 * Measurement unit: second.
 */
data class Second(override val value: Double) : MeasurementUnit {
    /**
     * Only Second also takes an Int, as in Second(30); Hour and Minute take only a Double, so
     * whole counts are written as 2.0.
     */
    constructor(value: Int) : this(value.toMeasurementUnitValue())

    override val unitName: String = "second"

    override val baseUnitValue: Double
        get() = value

    override val measurement: String
        get() = "duration"

    override fun formatters(language: MeasurementUnitLanguage) = language.durationSecond
}
