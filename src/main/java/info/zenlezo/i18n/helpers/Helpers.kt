package info.zenlezo.i18n.helpers

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.languages.languageAliases
import info.zenlezo.i18n.languages.scriptAliases
import info.zenlezo.i18n.languages.supported
import info.zenlezo.i18n.languages.territoryAliases
import info.zenlezo.i18n.units.MeasurementUnit
import info.zenlezo.i18n.units.duration.Hour
import info.zenlezo.i18n.units.duration.Minute
import info.zenlezo.i18n.units.duration.Second
import kotlin.math.floor

/**
 * The supported language for a locale tag as Java's Locale.toString() writes it, e.g. "en_US",
 * "zh_CN_#Hans" or "in_ID". Old codes go through the alias tables ("in" is "id"); a tag that is not
 * supported falls back to its language with the script, then with the territory, then alone.
 * Null when even the language is not supported.
 */
fun Language.Companion.byCode(code: String): Language? {
    val parts = code.split('_')
    val language = languageAliases[parts[0]] ?: parts[0]
    val territory = parts.getOrNull(1)?.let { territoryAliases[it]?.first() ?: it }
    val script = parts.getOrNull(2)?.removePrefix("#")?.let { scriptAliases[it] ?: it }
    return listOfNotNull(
        script?.let { "${language}_${territory}_#$it" },
        script?.let { "$language#$it" },
        territory?.let { "${language}_$it" },
        language,
    ).firstNotNullOfOrNull { supported[it] }
}

/**
 * Splits a duration into whole hours, whole minutes and the seconds left, leaving out the parts
 * that are 0; a duration of 0 stays one part of 0 seconds.
 */
fun Second.split(): List<MeasurementUnit> {
    val hours = floor(value / 3600)
    val minutes = floor(value % 3600 / 60)
    val seconds = value % 60
    return listOfNotNull(
        Hour(hours).takeIf { hours > 0 },
        Minute(minutes).takeIf { minutes > 0 },
        Second(seconds).takeIf { seconds > 0 },
    ).ifEmpty { listOf(this) }
}
