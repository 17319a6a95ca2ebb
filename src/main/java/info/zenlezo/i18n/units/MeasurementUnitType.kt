package info.zenlezo.i18n.units

/**
 * The number type that measurement units hold their values in.
 */
typealias MeasurementUnitType = Double
