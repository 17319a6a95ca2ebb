/*
 * Extension properties let any built-in number be written as a concentration, such as
 * 5.millimolePerLiter, by widening the receiver to Double and passing it to the matching unit's
 * constructor; each of the three units gets the same six receivers, Byte through Double.
 */
package info.zenlezo.i18n.units.concentration

/**
 * The getter has no backing field, so every read builds a new object.
 */
val Byte.milligramOfglucosePerDeciliter: MilligramOfglucosePerDeciliter
    get() = MilligramOfglucosePerDeciliter(this.toDouble())

val Short.milligramOfglucosePerDeciliter: MilligramOfglucosePerDeciliter
    get() = MilligramOfglucosePerDeciliter(this.toDouble())

val Int.milligramOfglucosePerDeciliter: MilligramOfglucosePerDeciliter
    get() = MilligramOfglucosePerDeciliter(this.toDouble())

/**
 * Longs above 2^53 lose precision when widened, e.g. 9007199254740993L becomes 9007199254740992.0.
 */
val Long.milligramOfglucosePerDeciliter: MilligramOfglucosePerDeciliter
    get() = MilligramOfglucosePerDeciliter(this.toDouble())

/**
 * Widening keeps the float's binary error, so 0.1f arrives as about 0.10000000149011612 rather
 * than 0.1.
 */
val Float.milligramOfglucosePerDeciliter: MilligramOfglucosePerDeciliter
    get() = MilligramOfglucosePerDeciliter(this.toDouble())

val Double.milligramOfglucosePerDeciliter: MilligramOfglucosePerDeciliter
    get() = MilligramOfglucosePerDeciliter(this.toDouble())

val Byte.millimolePerLiter: MillimolePerLiter
    get() = MillimolePerLiter(this.toDouble())

val Short.millimolePerLiter: MillimolePerLiter
    get() = MillimolePerLiter(this.toDouble())

val Int.millimolePerLiter: MillimolePerLiter
    get() = MillimolePerLiter(this.toDouble())

val Long.millimolePerLiter: MillimolePerLiter
    get() = MillimolePerLiter(this.toDouble())

val Float.millimolePerLiter: MillimolePerLiter
    get() = MillimolePerLiter(this.toDouble())

val Double.millimolePerLiter: MillimolePerLiter
    get() = MillimolePerLiter(this.toDouble())

val Byte.itemPerCubicMeter: ItemPerCubicMeter
    get() = ItemPerCubicMeter(this.toDouble())

val Short.itemPerCubicMeter: ItemPerCubicMeter
    get() = ItemPerCubicMeter(this.toDouble())

val Int.itemPerCubicMeter: ItemPerCubicMeter
    get() = ItemPerCubicMeter(this.toDouble())

val Long.itemPerCubicMeter: ItemPerCubicMeter
    get() = ItemPerCubicMeter(this.toDouble())

val Float.itemPerCubicMeter: ItemPerCubicMeter
    get() = ItemPerCubicMeter(this.toDouble())

val Double.itemPerCubicMeter: ItemPerCubicMeter
    get() = ItemPerCubicMeter(this.toDouble())
