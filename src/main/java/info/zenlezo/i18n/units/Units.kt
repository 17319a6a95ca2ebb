package info.zenlezo.i18n.units

/**
 * Convenience method to canonicalize integer values to double according to MeasurementUnit conventions.
 */
fun Number.toMeasurementUnitValue(): Double =
    this.toDouble()
