/*
 * Declares the per-language table of unit wording that MeasurementUnit formatting draws from: one
 * MultiLengthGenderedPattern per supported unit, reached through Language.measurementUnits. A
 * MeasurementUnit's formatters override selects one of these properties. MeasurementUnit.format
 * then reads that pattern's gender to format the number and asks the pattern for a formatter by
 * case and length. It hands that formatter a PluralString built from the formatted number and the
 * plural form chosen for the raw value. The table holds no state or logic of its own, so all
 * wording, gender and plural forms come from whichever language object implements it.
 */
package info.zenlezo.i18n.units

import info.zenlezo.i18n.MultiLengthGenderedPattern

/**
 * Every property is abstract with no default getter, so an implementing language has to supply all
 * 197 patterns before it compiles. A language lacking wording for a unit still needs some value or
 * a throwing getter. A getter that throws NotImplementedError is caught only in
 * MeasurementUnit.toDebugString, which then prints the bare value; the regular format path lets it
 * propagate to the caller.
 */
interface MeasurementUnitLanguage {
    /**
     * Properties are ordered alphabetically by a category prefix followed by the unit, so a new
     * unit belongs at its sorted place inside its category run.
     */
    val accelerationGForce: MultiLengthGenderedPattern
    val accelerationMeterPerSquareSecond: MultiLengthGenderedPattern
    val angleArcMinute: MultiLengthGenderedPattern
    val angleArcSecond: MultiLengthGenderedPattern
    val angleDegree: MultiLengthGenderedPattern
    val angleRadian: MultiLengthGenderedPattern
    val angleRevolution: MultiLengthGenderedPattern
    val areaAcre: MultiLengthGenderedPattern
    val areaDunam: MultiLengthGenderedPattern
    val areaHectare: MultiLengthGenderedPattern
    val areaSquareCentimeter: MultiLengthGenderedPattern
    val areaSquareFoot: MultiLengthGenderedPattern
    val areaSquareInch: MultiLengthGenderedPattern
    val areaSquareKilometer: MultiLengthGenderedPattern
    val areaSquareMeter: MultiLengthGenderedPattern
    val areaSquareMile: MultiLengthGenderedPattern
    val areaSquareYard: MultiLengthGenderedPattern
    /**
     * Each entry is a separate property with its own gender, because MeasurementUnit.format takes
     * the gender from whichever pattern was selected, not from the category; two units in one
     * category may need different genders.
     */
    val concentrationAPortion: MultiLengthGenderedPattern
    val concentrationItem: MultiLengthGenderedPattern
    val concentrationItemPerCubicMeter: MultiLengthGenderedPattern
    val concentrationKarat: MultiLengthGenderedPattern
    val concentrationMilligramOfglucosePerDeciliter: MultiLengthGenderedPattern
    val concentrationMillimolePerLiter: MultiLengthGenderedPattern
    val concentrationMole: MultiLengthGenderedPattern
    val concentrationPercent: MultiLengthGenderedPattern
    val concentrationPermille: MultiLengthGenderedPattern
    val concentrationPermillion: MultiLengthGenderedPattern
    val concentrationPermyriad: MultiLengthGenderedPattern
    val consumptionLiterPer100Kilometer: MultiLengthGenderedPattern
    val consumptionLiterPerKilometer: MultiLengthGenderedPattern
    val consumptionMilePerGallon: MultiLengthGenderedPattern
    val consumptionMilePerGallonImperial: MultiLengthGenderedPattern
    /**
     * Bit and byte units at each scale are separate properties, so a MeasurementUnit for kilobytes
     * must return digitalKilobyte from formatters; picking the neighbouring property gives that
     * unit's wording around the same number without any error.
     */
    val digitalBit: MultiLengthGenderedPattern
    val digitalByte: MultiLengthGenderedPattern
    val digitalGigabit: MultiLengthGenderedPattern
    val digitalGigabyte: MultiLengthGenderedPattern
    val digitalKilobit: MultiLengthGenderedPattern
    val digitalKilobyte: MultiLengthGenderedPattern
    val digitalMegabit: MultiLengthGenderedPattern
    val digitalMegabyte: MultiLengthGenderedPattern
    val digitalPetabyte: MultiLengthGenderedPattern
    val digitalTerabit: MultiLengthGenderedPattern
    val digitalTerabyte: MultiLengthGenderedPattern
    /**
     * Durations receive the value unchanged: for 1.5 hours the default number formatter yields
     * "1.5" and the pattern gets a PluralString of "1.5" with pluralForm(1.5), so the language's
     * plural rule for fractions decides the word form.
     */
    val durationCentury: MultiLengthGenderedPattern
    val durationDay: MultiLengthGenderedPattern
    val durationDecade: MultiLengthGenderedPattern
    val durationHour: MultiLengthGenderedPattern
    val durationMicrosecond: MultiLengthGenderedPattern
    val durationMillisecond: MultiLengthGenderedPattern
    val durationMinute: MultiLengthGenderedPattern
    val durationMonth: MultiLengthGenderedPattern
    val durationNanosecond: MultiLengthGenderedPattern
    val durationQuarter: MultiLengthGenderedPattern
    val durationSecond: MultiLengthGenderedPattern
    val durationWeek: MultiLengthGenderedPattern
    val durationYear: MultiLengthGenderedPattern
    val electricAmpere: MultiLengthGenderedPattern
    /**
     * Compound electric and energy names spell out a base-unit composition instead of a short unit
     * name; they are still distinct entries, and each needs its own wording and gender.
     */
    val electricKilogramSquareMeterPerCubicSecondAmpere: MultiLengthGenderedPattern
    val electricKilogramSquareMeterPerCubicSecondSquareAmpere: MultiLengthGenderedPattern
    val electricMilliampere: MultiLengthGenderedPattern
    val electricOhm: MultiLengthGenderedPattern
    val electricVolt: MultiLengthGenderedPattern
    val energyBritishThermalUnit: MultiLengthGenderedPattern
    val energyCalorie: MultiLengthGenderedPattern
    val energyElectronvolt: MultiLengthGenderedPattern
    val energyFoodcalorie: MultiLengthGenderedPattern
    val energyJoule: MultiLengthGenderedPattern
    val energyKilocalorie: MultiLengthGenderedPattern
    val energyKilogramSquareMeterPerSquareSecond: MultiLengthGenderedPattern
    val energyKilojoule: MultiLengthGenderedPattern
    val energyKilowattHour: MultiLengthGenderedPattern
    val energyThermUs: MultiLengthGenderedPattern
    val forceKilogramMeterPerSquareSecond: MultiLengthGenderedPattern
    /**
     * The shown code never reads these property names, so the category prefix is only a grouping
     * convention; which property a unit uses is decided solely by that unit's formatters override.
     */
    val forceKilowattHourPer100Kilometer: MultiLengthGenderedPattern
    val forceNewton: MultiLengthGenderedPattern
    val forcePoundForce: MultiLengthGenderedPattern
    val frequencyGigahertz: MultiLengthGenderedPattern
    val frequencyHertz: MultiLengthGenderedPattern
    val frequencyKilohertz: MultiLengthGenderedPattern
    val frequencyMegahertz: MultiLengthGenderedPattern
    val frequencyRevolutionPerSecond: MultiLengthGenderedPattern
    val graphicsDot: MultiLengthGenderedPattern
    val graphicsDotPerCentimeter: MultiLengthGenderedPattern
    val graphicsDotPerInch: MultiLengthGenderedPattern
    val graphicsEm: MultiLengthGenderedPattern
    val graphicsMegapixel: MultiLengthGenderedPattern
    val graphicsPixel: MultiLengthGenderedPattern
    val graphicsPixelPerCentimeter: MultiLengthGenderedPattern
    val graphicsPixelPerInch: MultiLengthGenderedPattern
    val graphicsPixelPerMeter: MultiLengthGenderedPattern
    val lengthAstronomicalUnit: MultiLengthGenderedPattern
    val lengthCentimeter: MultiLengthGenderedPattern
    val lengthDecimeter: MultiLengthGenderedPattern
    val lengthEarthRadius: MultiLengthGenderedPattern
    val lengthFathom: MultiLengthGenderedPattern
    val lengthFoot: MultiLengthGenderedPattern
    val lengthFurlong: MultiLengthGenderedPattern
    val lengthInch: MultiLengthGenderedPattern
    val lengthKilometer: MultiLengthGenderedPattern
    val lengthLightYear: MultiLengthGenderedPattern
    val lengthMeter: MultiLengthGenderedPattern
    val lengthMicrometer: MultiLengthGenderedPattern
    val lengthMile: MultiLengthGenderedPattern
    val lengthMileScandinavian: MultiLengthGenderedPattern
    val lengthMillimeter: MultiLengthGenderedPattern
    val lengthNanometer: MultiLengthGenderedPattern
    val lengthNauticalMile: MultiLengthGenderedPattern
    val lengthParsec: MultiLengthGenderedPattern
    val lengthPicometer: MultiLengthGenderedPattern
    val lengthPoint: MultiLengthGenderedPattern
    val lengthSolarRadius: MultiLengthGenderedPattern
    val lengthYard: MultiLengthGenderedPattern
    /**
     * Ratio units such as per-square-meter light units are stored as whole entries rather than
     * built from a numerator pattern and a denominator pattern; nothing in this interface composes
     * two patterns into one.
     */
    val lightCandela: MultiLengthGenderedPattern
    val lightCandelaPerSquareMeter: MultiLengthGenderedPattern
    val lightCandelaSquareMeterPerSquareMeter: MultiLengthGenderedPattern
    val lightLumen: MultiLengthGenderedPattern
    val lightLux: MultiLengthGenderedPattern
    val lightSolarLuminosity: MultiLengthGenderedPattern
    val massCarat: MultiLengthGenderedPattern
    val massDalton: MultiLengthGenderedPattern
    val massEarthMass: MultiLengthGenderedPattern
    val massGrain: MultiLengthGenderedPattern
    val massGram: MultiLengthGenderedPattern
    val massKilogram: MultiLengthGenderedPattern
    val massMicrogram: MultiLengthGenderedPattern
    val massMilligram: MultiLengthGenderedPattern
    val massOunce: MultiLengthGenderedPattern
    val massOunceTroy: MultiLengthGenderedPattern
    val massPound: MultiLengthGenderedPattern
    val massSolarMass: MultiLengthGenderedPattern
    val massStone: MultiLengthGenderedPattern
    val massTon: MultiLengthGenderedPattern
    val massTonne: MultiLengthGenderedPattern
    val powerGigawatt: MultiLengthGenderedPattern
    val powerHorsepower: MultiLengthGenderedPattern
    val powerKilogramSquareMeterPerCubicSecond: MultiLengthGenderedPattern
    val powerKilowatt: MultiLengthGenderedPattern
    val powerMegawatt: MultiLengthGenderedPattern
    val powerMilliwatt: MultiLengthGenderedPattern
    val powerWatt: MultiLengthGenderedPattern
    val pressureAtmosphere: MultiLengthGenderedPattern
    val pressureBar: MultiLengthGenderedPattern
    val pressureGasolineEnergyDensity: MultiLengthGenderedPattern
    val pressureHectopascal: MultiLengthGenderedPattern
    val pressureInchOfhg: MultiLengthGenderedPattern
    val pressureKilogramPerMeterSquareSecond: MultiLengthGenderedPattern
    val pressureKilopascal: MultiLengthGenderedPattern
    val pressureMegapascal: MultiLengthGenderedPattern
    val pressureMillibar: MultiLengthGenderedPattern
    val pressureMillimeterOfhg: MultiLengthGenderedPattern
    val pressurePascal: MultiLengthGenderedPattern
    val pressurePoundForcePerSquareInch: MultiLengthGenderedPattern
    val speedBeaufort: MultiLengthGenderedPattern
    val speedKilometerPerHour: MultiLengthGenderedPattern
    val speedKnot: MultiLengthGenderedPattern
    val speedMeterPerSecond: MultiLengthGenderedPattern
    val speedMilePerHour: MultiLengthGenderedPattern
    /**
     * Temperatures can be negative, and MeasurementUnit.format passes value as is both to the
     * number formatter and to pluralFormChooser.pluralForm, so a reading of -1.0 takes the plural
     * form the language assigns to -1.0.
     */
    val temperatureCelsius: MultiLengthGenderedPattern
    val temperatureFahrenheit: MultiLengthGenderedPattern
    val temperatureGeneric: MultiLengthGenderedPattern
    val temperatureKelvin: MultiLengthGenderedPattern
    val torqueNewtonMeter: MultiLengthGenderedPattern
    val torquePoundForceFoot: MultiLengthGenderedPattern
    /**
     * The volume run keeps metric, US and imperial variants under separate names, for example
     * volumeGallon and volumeGallonImperial; each variant is its own property and carries its own
     * wording.
     */
    val volumeAcreFoot: MultiLengthGenderedPattern
    val volumeBarrel: MultiLengthGenderedPattern
    val volumeBushel: MultiLengthGenderedPattern
    val volumeCentiliter: MultiLengthGenderedPattern
    val volumeCubicCentimeter: MultiLengthGenderedPattern
    val volumeCubicFoot: MultiLengthGenderedPattern
    val volumeCubicInch: MultiLengthGenderedPattern
    val volumeCubicKilometer: MultiLengthGenderedPattern
    val volumeCubicMeter: MultiLengthGenderedPattern
    val volumeCubicMile: MultiLengthGenderedPattern
    val volumeCubicYard: MultiLengthGenderedPattern
    val volumeCup: MultiLengthGenderedPattern
    val volumeCupMetric: MultiLengthGenderedPattern
    val volumeDeciliter: MultiLengthGenderedPattern
    val volumeDessertSpoon: MultiLengthGenderedPattern
    val volumeDessertSpoonImperial: MultiLengthGenderedPattern
    val volumeDram: MultiLengthGenderedPattern
    val volumeDrop: MultiLengthGenderedPattern
    val volumeFluidOunce: MultiLengthGenderedPattern
    val volumeFluidOunceImperial: MultiLengthGenderedPattern
    val volumeGallon: MultiLengthGenderedPattern
    val volumeGallonImperial: MultiLengthGenderedPattern
    val volumeHectoliter: MultiLengthGenderedPattern
    val volumeJigger: MultiLengthGenderedPattern
    val volumeLiter: MultiLengthGenderedPattern
    val volumeMegaliter: MultiLengthGenderedPattern
    val volumeMilliliter: MultiLengthGenderedPattern
    val volumePinch: MultiLengthGenderedPattern
    val volumePint: MultiLengthGenderedPattern
    val volumePintMetric: MultiLengthGenderedPattern
    val volumeQuart: MultiLengthGenderedPattern
    val volumeQuartImperial: MultiLengthGenderedPattern
    val volumeTablespoon: MultiLengthGenderedPattern
    val volumeTeaspoon: MultiLengthGenderedPattern
}
