/*
 * Names the four kinds of race: fleet, match, team and radio.
 */
package info.zenlezo.starterkit.settings

enum class RaceMode {
    Fleet,
    Match,
    Team,
    Radio,
}
