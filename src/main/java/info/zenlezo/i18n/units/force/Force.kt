/*
 * Adds extension properties to the six signed numeric primitives, so an expression such as
 * 5.newton or 2.5.poundForce yields the matching unit value. Each getter only hands its receiver
 * to that unit type's constructor, so no scaling or conversion happens here; how the number is
 * stored is left to the unit classes.
 */
package info.zenlezo.i18n.units.force

/**
 * These inline getters have no backing field, so each read calls the constructor again, and
 * reading 3.poundForce twice builds two values.
 */
inline val Byte.poundForce get() = PoundForce(this)
inline val Short.poundForce get() = PoundForce(this)
inline val Int.poundForce get() = PoundForce(this)
inline val Long.poundForce get() = PoundForce(this)
inline val Float.poundForce get() = PoundForce(this)
inline val Double.poundForce get() = PoundForce(this)

inline val Byte.newton get() = Newton(this)
inline val Short.newton get() = Newton(this)
inline val Int.newton get() = Newton(this)
inline val Long.newton get() = Newton(this)
inline val Float.newton get() = Newton(this)
inline val Double.newton get() = Newton(this)

/**
 * Energy per distance has the dimension of force: 1 kWh per 100 km is 3.6e6 J over 1e5 m, or 36 N.
 */
inline val Byte.kilowattHourPer100Kilometer get() = KilowattHourPer100Kilometer(this)
inline val Short.kilowattHourPer100Kilometer get() = KilowattHourPer100Kilometer(this)
inline val Int.kilowattHourPer100Kilometer get() = KilowattHourPer100Kilometer(this)
inline val Long.kilowattHourPer100Kilometer get() = KilowattHourPer100Kilometer(this)
inline val Float.kilowattHourPer100Kilometer get() = KilowattHourPer100Kilometer(this)
inline val Double.kilowattHourPer100Kilometer get() = KilowattHourPer100Kilometer(this)

/**
 * kg·m/s² is the SI base-unit form of the newton, so 1.kilogramMeterPerSquareSecond and 1.newton
 * express the same force under different types.
 */
inline val Byte.kilogramMeterPerSquareSecond get() = KilogramMeterPerSquareSecond(this)
inline val Short.kilogramMeterPerSquareSecond get() = KilogramMeterPerSquareSecond(this)
inline val Int.kilogramMeterPerSquareSecond get() = KilogramMeterPerSquareSecond(this)
inline val Long.kilogramMeterPerSquareSecond get() = KilogramMeterPerSquareSecond(this)
inline val Float.kilogramMeterPerSquareSecond get() = KilogramMeterPerSquareSecond(this)
inline val Double.kilogramMeterPerSquareSecond get() = KilogramMeterPerSquareSecond(this)
