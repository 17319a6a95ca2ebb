@file:Suppress("ConstPropertyName")

package info.zenlezo.i18n.units.constants

/**
 * Unit of measure used to express mass on an atomic or molecular scale,
 * equal to one twelfth of the mass of one atom of the commonest isotope of carbon. Equivalent to: 1.66053878283e-27 kg
 */
const val AMU = 1.66053878283e-27

/**
 * Gravitational constant
 * 6.67408 × 10−11 ≈ 6.674 080 × 10−11 [kg]−1 [m]3 [s]−2
 */
const val G = 6.67408e-11

/**
 * Ratio of a circle's circumference to its diameter
 */
const val PI = Math.PI

/**
 * Conversion factor to convert tsubo units into metric units
 * Unit of measurement used in Japan: 1 tsubo ≈ 3.3058 m ** 2, square metre, SQM, sq m, m2
 */
const val tsubo_to_m2: Double = 3.3057851239669421993122068061775

/**
 * Conversion factor to convert ft units into metric units
 * Unit of measurement used in USA: 1 ft = 0.3048 meter, m
 */
const val ft_to_m = 0.3048

/**
 * Conversion factor to convert ft squared units into metric units
 * Unit of measurement used in USA: 1 square ft = 0.09290304 meter squared, m2
 */
const val ft2_to_m2 = 0.09290304

/**
 * Conversion factor to convert ft cube units into metric units
 * Unit of measurement used in USA: 1 cubic ft = 0.028316846592 meters cube, m3
 */
const val ft3_to_m3 = 0.028316846592000004

/**
 * Conversion factor for cubic inch units
 */
const val in3_to_m3 = 1.6387064e-5

/**
 * Conversion factor for shaku units
 */
const val shaku_to_m = 0.30303030303030304

/**
 * Conversion factor for sho units
 */
const val sho_to_m3 = 0.0018039068369646882

/**
 * Unit of measurement used in USA: 1 lb = 0.45359237 kg, kilogram, kg
 */
const val lb_to_kg = 0.45359237

/**
 * Standard gravity, m/s2
 */
const val gravity = 9.80665

/**
 * Molar mass of glucose
 */
const val glucose_molar_mass = 180.1557

/**
 * Item in one mole
 */
const val item_per_mole = 6.02214076e+23

/**
 * Conversion factor for US liquid gallons:
 * gallon [US liquid] = 231 × inches3
 */
const val gal_to_m3 = 0.003785411784

/**
 * 1 UK or Imperial gallon = 4.54609 liters
 */
const val gal_imp_to_m3 = 0.00454609

/**
 * Speed of light in vacuum
 */
const val speed_of_light_meters_per_second = 299792458L

/**
 * Meters in one astronomical unit
 */
const val meters_per_AU = 149_597_870_700L

/**
 * Seconds in a Julian year (365.25 days)
 */
const val sec_per_julian_year = 60L * 60 * 24 * 365 + // seconds in 365 days
        60 * 60 * 6 // quarter of a day
