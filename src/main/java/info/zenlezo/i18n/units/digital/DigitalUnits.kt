/*
 * Defines the digital units, each a data class whose baseUnitValue is in bits, found by
 * multiplying value by a fixed decimal factor; byte units carry an extra factor of 8. Every class
 * has the same shape: a Double primary constructor, a Number secondary constructor that converts
 * through toMeasurementUnitValue, the group name "digital" and its own formatter entry from
 * MeasurementUnitLanguage.
 */
package info.zenlezo.i18n.units.digital

import info.zenlezo.i18n.units.MeasurementUnit
import info.zenlezo.i18n.units.MeasurementUnitLanguage
import info.zenlezo.i18n.units.toMeasurementUnitValue

// Digital units are measured in bits; the prefixes are decimal, as in CLDR (1 kilobyte = 8000 bits).

/**
 * Measurement unit: petabyte.
 */
data class Petabyte(override val value: Double) : MeasurementUnit {
    /**
     * A Double argument picks the primary constructor, which is more specific than Number; other
     * numbers, such as Int or Long, come through here.
     */
    constructor(value: Number) : this(value.toMeasurementUnitValue())

    override val unitName: String = "petabyte"

    /**
     * Petabyte(2) gives 2 × 8e15 = 1.6e16 bits.
     */
    override val baseUnitValue: Double
        get() = value * 8e15

    override val measurement: String
        get() = "digital"

    /**
     * formatters hands back the language's own entry for this unit; the group and the base value
     * play no part in the choice.
     */
    override fun formatters(language: MeasurementUnitLanguage) = language.digitalPetabyte
}

/**
 * Measurement unit: terabyte.
 */
data class Terabyte(override val value: Double) : MeasurementUnit {
    constructor(value: Number) : this(value.toMeasurementUnitValue())

    override val unitName: String = "terabyte"

    /**
     * Byte units use 8 times the matching bit factor: 1 terabyte is 8e12 bits, while 1 terabit is
     * 1e12.
     */
    override val baseUnitValue: Double
        get() = value * 8e12

    override val measurement: String
        get() = "digital"

    override fun formatters(language: MeasurementUnitLanguage) = language.digitalTerabyte
}

/**
 * Measurement unit: terabit.
 */
data class Terabit(override val value: Double) : MeasurementUnit {
    constructor(value: Number) : this(value.toMeasurementUnitValue())

    override val unitName: String = "terabit"

    /**
     * Terabit(3) gives 3e12 bits.
     */
    override val baseUnitValue: Double
        get() = value * 1e12

    override val measurement: String
        get() = "digital"

    override fun formatters(language: MeasurementUnitLanguage) = language.digitalTerabit
}

/**
 * Measurement unit: gigabyte.
 */
data class Gigabyte(override val value: Double) : MeasurementUnit {
    constructor(value: Number) : this(value.toMeasurementUnitValue())

    override val unitName: String = "gigabyte"

    /**
     * Gigabyte(0.5) gives 4e9 bits.
     */
    override val baseUnitValue: Double
        get() = value * 8e9

    override val measurement: String
        get() = "digital"

    override fun formatters(language: MeasurementUnitLanguage) = language.digitalGigabyte
}

/**
 * Measurement unit: gigabit.
 */
data class Gigabit(override val value: Double) : MeasurementUnit {
    constructor(value: Number) : this(value.toMeasurementUnitValue())

    override val unitName: String = "gigabit"

    override val baseUnitValue: Double
        get() = value * 1e9

    override val measurement: String
        get() = "digital"

    override fun formatters(language: MeasurementUnitLanguage) = language.digitalGigabit
}

/**
 * Measurement unit: megabyte.
 */
data class Megabyte(override val value: Double) : MeasurementUnit {
    constructor(value: Number) : this(value.toMeasurementUnitValue())

    override val unitName: String = "megabyte"

    /**
     * Megabyte(1.5) gives 1.2e7 bits.
     */
    override val baseUnitValue: Double
        get() = value * 8e6

    override val measurement: String
        get() = "digital"

    override fun formatters(language: MeasurementUnitLanguage) = language.digitalMegabyte
}

/**
 * Measurement unit: megabit.
 */
data class Megabit(override val value: Double) : MeasurementUnit {
    constructor(value: Number) : this(value.toMeasurementUnitValue())

    override val unitName: String = "megabit"

    /**
     * Megabit(250) gives 2.5e8 bits, the same base value as Megabyte(31.25).
     */
    override val baseUnitValue: Double
        get() = value * 1e6

    override val measurement: String
        get() = "digital"

    override fun formatters(language: MeasurementUnitLanguage) = language.digitalMegabit
}

/**
 * Measurement unit: kilobyte.
 */
data class Kilobyte(override val value: Double) : MeasurementUnit {
    constructor(value: Number) : this(value.toMeasurementUnitValue())

    override val unitName: String = "kilobyte"

    /**
     * Kilobyte(1) gives 8000 bits, so a kilobyte here is 1000 bytes, not 1024.
     */
    override val baseUnitValue: Double
        get() = value * 8e3

    override val measurement: String
        get() = "digital"

    override fun formatters(language: MeasurementUnitLanguage) = language.digitalKilobyte
}

/**
 * Measurement unit: kilobit.
 */
data class Kilobit(override val value: Double) : MeasurementUnit {
    constructor(value: Number) : this(value.toMeasurementUnitValue())

    override val unitName: String = "kilobit"

    override val baseUnitValue: Double
        get() = value * 1e3

    override val measurement: String
        get() = "digital"

    override fun formatters(language: MeasurementUnitLanguage) = language.digitalKilobit
}

/**
 * Measurement unit: byte.
 */
data class Byte(override val value: Double) : MeasurementUnit {
    /**
     * Inside this package the simple name Byte means this class, not kotlin.Byte, because
     * declarations of the package itself take priority over default imports; kotlin.Byte must be
     * written in full here.
     */
    constructor(value: Number) : this(value.toMeasurementUnitValue())

    override val unitName: String = "byte"

    override val baseUnitValue: Double
        get() = value * 8.0

    override val measurement: String
        get() = "digital"

    override fun formatters(language: MeasurementUnitLanguage) = language.digitalByte
}

/**
 * Measurement unit: bit.
 */
data class Bit(override val value: Double) : MeasurementUnit {
    constructor(value: Number) : this(value.toMeasurementUnitValue())

    override val unitName: String = "bit"

    /**
     * Bit is the base unit, so its value passes through unchanged; Bit(12) and Byte(1.5) have
     * equal base values of 12.
     */
    override val baseUnitValue: Double
        get() = value

    override val measurement: String
        get() = "digital"

    override fun formatters(language: MeasurementUnitLanguage) = language.digitalBit
}
