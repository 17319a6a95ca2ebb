/*
 * Turns flag model objects into Android drawable resource ids for a two-layer picture, with a
 * background layer and a foreground layer, and builds the grouped list of class names used by
 * composable UI. The generic Flag extensions work out which kind of flag they hold: an
 * international flag, then a race flag, then a class flag. Each then hands off to that kind's own
 * lookup table. International flags mostly supply a background. Race and class flags supply only a
 * foreground, because their background lookups return null here. Class flags are looked up by
 * their logo string, while race flags are matched by name or pronunciation.
 */
package info.zenlezo.starttimer.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starttimer.R

// A flag without text and logo is looked up as an international flag first, then as a race flag, then as a class flag.
fun Flag.backgroundResourceId(): Int? {
    // The international lookup is only tried when both text and logo are null. When
    // InternationalFlag.from gives back null, or when either field is set, control falls through
    // to the race and class lookups below.
    val internationalFlag = if (text == null && logo == null) InternationalFlag.from(name) else null
    if (internationalFlag == null) {
        // Inside this lambda both name and this.name refer to the Flag receiver, because it is the
        // RaceFlag under test. A race flag matches on its enum name or on its pronunciation. If
        // more than one entry could match, find returns the first one in declaration order.
        val raceFlag = RaceFlag.entries.find { it.name == this.name || it.pronunciation == name }
        // The class fallback uses the logo, not the name. ClassFlag.backgroundResourceId returns
        // null for every input, so any flag that reaches this branch without a race match gets no
        // background layer.
        return if (raceFlag != null) raceFlag.backgroundResourceId() else ClassFlag.backgroundResourceId(this.logo)
    }
    // A resolved international flag never falls back to race or class lookups, even when its own
    // table gives null, as it does for i and nato0.
    return internationalFlag.backgroundResourceId()
}

/**
 * Follows the same three-step resolution as backgroundResourceId, so both layers of one flag
 * always come from the same kind of flag.
 */
fun Flag.foregroundResourceId(): Int? {
    val internationalFlag = if (text == null && logo == null) InternationalFlag.from(name) else null
    if (internationalFlag == null) {
        val raceFlag = RaceFlag.entries.find { it.name == this.name || it.pronunciation == name }
        // The class table matches logo strings exactly and is case sensitive. For example, logo
        // "Laser" gives ic_flag_class_laser, while "laser" or a null logo gives null.
        return if (raceFlag != null) raceFlag.foregroundResourceId() else ClassFlag.foregroundResourceId(this.logo)
    }
    return internationalFlag.foregroundResourceId()
}

/**
 * Only i and nato0 have a foreground layer. These are exactly the two entries whose background is
 * null in the table below, so each international flag ends up with one layer or the other, never
 * both.
 */
fun InternationalFlag.foregroundResourceId(): Int? {
    return when (this) {
        InternationalFlag.i -> R.drawable.ic_flag_international_i_
        InternationalFlag.nato0 -> R.drawable.ic_flag_international_nato0_
        else -> null
    }
}

/**
 * This when has no else branch, so it must list every InternationalFlag entry. Adding an entry to
 * the enum stops this from compiling until a line for it is added here. The nullable return type
 * lets i and nato0 report no background.
 */
@DrawableRes
fun InternationalFlag.backgroundResourceId(): Int? {
    return when (this) {
        InternationalFlag.a -> R.drawable.ic_flag_international_a
        InternationalFlag.b -> R.drawable.ic_flag_international_b
        InternationalFlag.c -> R.drawable.ic_flag_international_c
        InternationalFlag.d -> R.drawable.ic_flag_international_d
        InternationalFlag.e -> R.drawable.ic_flag_international_e
        InternationalFlag.f -> R.drawable.ic_flag_international_f
        InternationalFlag.g -> R.drawable.ic_flag_international_g
        InternationalFlag.h -> R.drawable.ic_flag_international_h
        InternationalFlag.i -> null
        InternationalFlag.j -> R.drawable.ic_flag_international_j
        InternationalFlag.k -> R.drawable.ic_flag_international_k
        InternationalFlag.l -> R.drawable.ic_flag_international_l
        InternationalFlag.m -> R.drawable.ic_flag_international_m
        InternationalFlag.n -> R.drawable.ic_flag_international_n
        InternationalFlag.o -> R.drawable.ic_flag_international_o
        InternationalFlag.p -> R.drawable.ic_flag_international_p
        InternationalFlag.q -> R.drawable.ic_flag_international_q
        InternationalFlag.r -> R.drawable.ic_flag_international_r
        InternationalFlag.s -> R.drawable.ic_flag_international_s
        InternationalFlag.t -> R.drawable.ic_flag_international_t
        InternationalFlag.u -> R.drawable.ic_flag_international_u
        InternationalFlag.v -> R.drawable.ic_flag_international_v
        InternationalFlag.w -> R.drawable.ic_flag_international_w
        InternationalFlag.x -> R.drawable.ic_flag_international_x
        InternationalFlag.y -> R.drawable.ic_flag_international_y
        InternationalFlag.z -> R.drawable.ic_flag_international_z
        InternationalFlag.pennant0 -> R.drawable.ic_flag_international_pennant0
        InternationalFlag.pennant1 -> R.drawable.ic_flag_international_pennant1
        InternationalFlag.pennant2 -> R.drawable.ic_flag_international_pennant2
        InternationalFlag.pennant3 -> R.drawable.ic_flag_international_pennant3
        InternationalFlag.pennant4 -> R.drawable.ic_flag_international_pennant4
        InternationalFlag.pennant5 -> R.drawable.ic_flag_international_pennant5
        InternationalFlag.pennant6 -> R.drawable.ic_flag_international_pennant6
        InternationalFlag.pennant7 -> R.drawable.ic_flag_international_pennant7
        InternationalFlag.pennant8 -> R.drawable.ic_flag_international_pennant8
        InternationalFlag.pennant9 -> R.drawable.ic_flag_international_pennant9
        InternationalFlag.ap -> R.drawable.ic_flag_international_ap
        InternationalFlag.substitute1 -> R.drawable.ic_flag_international_s1
        InternationalFlag.substitute2 -> R.drawable.ic_flag_international_s2
        InternationalFlag.substitute3 -> R.drawable.ic_flag_international_s3
        InternationalFlag.substitute4 -> R.drawable.ic_flag_international_s4
        InternationalFlag.nato0 -> null
        InternationalFlag.nato1 -> R.drawable.ic_flag_international_nato1
        InternationalFlag.nato2 -> R.drawable.ic_flag_international_nato2
        InternationalFlag.nato3 -> R.drawable.ic_flag_international_nato3
        InternationalFlag.nato4 -> R.drawable.ic_flag_international_nato4
        InternationalFlag.nato5 -> R.drawable.ic_flag_international_nato5
        InternationalFlag.nato6 -> R.drawable.ic_flag_international_nato6
        InternationalFlag.nato7 -> R.drawable.ic_flag_international_nato7
        InternationalFlag.nato8 -> R.drawable.ic_flag_international_nato8
        InternationalFlag.nato9 -> R.drawable.ic_flag_international_nato9
    }
}

@DrawableRes
fun ClassFlag.Companion.foregroundResourceId(name: String?): Int? {
    // Null and any unlisted string fall through to else and return null. Some entries are aliases
    // that point to the same drawable. "J70" and "J/70" both give ic_flag_class_j_slash_70, "J105"
    // and "J/105" both give j_slash_105, and "Elliot 7" and "Elliott 7" both give elliott_7. By
    // contrast, "Soling_" and "Soling", and "Dragon" and "Dragon (keel)", each map to their own
    // drawable.
    return when (name) {
        "Hornet" -> R.drawable.ic_flag_class_hornet
        "RS Aero" -> R.drawable.ic_flag_class_rs_aero
        "RS Feva" -> R.drawable.ic_flag_class_rs_feva
        "iQFoil Women" -> R.drawable.ic_flag_class_iqfoil_women
        "Ixylon" -> R.drawable.ic_flag_class_ixylon
        "Wing Foil NZ" -> R.drawable.ic_flag_class_wing_foil_nz
        "Luch 2" -> R.drawable.ic_flag_class_luch_2
        "Luch-1" -> R.drawable.ic_flag_class_luch_1
        "Mirror" -> R.drawable.ic_flag_class_mirror
        "ILCA Starburst" -> R.drawable.ic_flag_class_ilca_starburst
        "Noelex" -> R.drawable.ic_flag_class_noelex
        "Pirate" -> R.drawable.ic_flag_class_pirate
        "IF-Boat" -> R.drawable.ic_flag_class_if_boat
        "Luch Radial" -> R.drawable.ic_flag_class_luch_radial
        "Soling" -> R.drawable.ic_flag_class_soling
        "Spiral" -> R.drawable.ic_flag_class_spiral
        "Splash" -> R.drawable.ic_flag_class_splash
        "Topper" -> R.drawable.ic_flag_class_topper
        "VX One" -> R.drawable.ic_flag_class_vx_one
        "Megles 24" -> R.drawable.ic_flag_class_megles_24
        "Sunburst" -> R.drawable.ic_flag_class_sunburst
        "Zephyr" -> R.drawable.ic_flag_class_zephyr
        "Zoom 8" -> R.drawable.ic_flag_class_zoom_8
        "Lightning" -> R.drawable.ic_flag_class_lightning
        "Stewart 34" -> R.drawable.ic_flag_class_stewart_34
        "International 806" -> R.drawable.ic_flag_class_international_806
        "Reactor" -> R.drawable.ic_flag_class_reactor
        "Kielzugvogel" -> R.drawable.ic_flag_class_kielzugvogel
        "Luch Mini" -> R.drawable.ic_flag_class_luch_mini
        "Etchells" -> R.drawable.ic_flag_class_etchells
        "RS Quest" -> R.drawable.ic_flag_class_rs_quest
        "SKUD 18" -> R.drawable.ic_flag_class_skud_18
        "Formula 18" -> R.drawable.ic_flag_class_formula_18
        "Monarch" -> R.drawable.ic_flag_class_monarch
        "iQFoil" -> R.drawable.ic_flag_class_iqfoil
        "Dart 18" -> R.drawable.ic_flag_class_dart_18
        "Splash Old" -> R.drawable.ic_flag_class_splash_old
        "Paper Tiger" -> R.drawable.ic_flag_class_paper_tiger
        "Formula Kite+" -> R.drawable.ic_flag_class_formula_kite_plus
        "Merlin Rocket" -> R.drawable.ic_flag_class_merlin_rocket
        "Formula Windsurfing" -> R.drawable.ic_flag_class_formula_windsurfing
        "Albin Vega" -> R.drawable.ic_flag_class_albin_vega
        "ILCA RED" -> R.drawable.ic_flag_class_ilca_red
        "International 14" -> R.drawable.ic_flag_class_international_14
        "Elliott 7" -> R.drawable.ic_flag_class_elliott_7
        "Noelex 25" -> R.drawable.ic_flag_class_noelex_25
        "Laser 4.7" -> R.drawable.ic_flag_class_laser_4_7
        "VB-Jolle" -> R.drawable.ic_flag_class_vb_jolle
        "Young 88" -> R.drawable.ic_flag_class_young_88
        "Flying Fifteen" -> R.drawable.ic_flag_class_flying_fifteen
        "Flying Ant" -> R.drawable.ic_flag_class_flying_ant
        "Soling_" -> R.drawable.ic_flag_class_soling_
        "Windsurfer" -> R.drawable.ic_flag_class_windsurfer
        "Sunfish" -> R.drawable.ic_flag_class_sunfish
        "Jollyboat" -> R.drawable.ic_flag_class_jollyboat
        "Javelin" -> R.drawable.ic_flag_class_javelin
        "Scow Moth" -> R.drawable.ic_flag_class_scow_moth
        "Optimist" -> R.drawable.ic_flag_class_optimist
        "OK" -> R.drawable.ic_flag_class_ok
        "3.7" -> R.drawable.ic_flag_class_3_7
        "420" -> R.drawable.ic_flag_class_420
        "470" -> R.drawable.ic_flag_class_470
        "6mR" -> R.drawable.ic_flag_class_6mr
        "7mR" -> R.drawable.ic_flag_class_7mr
        "8mR" -> R.drawable.ic_flag_class_8mr
        "B14" -> R.drawable.ic_flag_class_b14
        "IKA" -> R.drawable.ic_flag_class_ika
        "IOD" -> R.drawable.ic_flag_class_iod
        "IOM" -> R.drawable.ic_flag_class_iom
        "J14" -> R.drawable.ic_flag_class_j14
        "J70" -> R.drawable.ic_flag_class_j_slash_70
        "10mR" -> R.drawable.ic_flag_class_10mr
        "12mR" -> R.drawable.ic_flag_class_12mr
        "15mR" -> R.drawable.ic_flag_class_15mr
        "29er" -> R.drawable.ic_flag_class_29er
        "49er" -> R.drawable.ic_flag_class_49er
        "Finn" -> R.drawable.ic_flag_class_finn
        "GP14" -> R.drawable.ic_flag_class_gp14
        "IKA+" -> R.drawable.ic_flag_class_ika_plus
        "ILCA" -> R.drawable.ic_flag_class_ilca
        "J/22" -> R.drawable.ic_flag_class_j_slash_22
        "J/24" -> R.drawable.ic_flag_class_j_slash_24
        "J/70" -> R.drawable.ic_flag_class_j_slash_70
        "J/80" -> R.drawable.ic_flag_class_j_slash_80
        "J105" -> R.drawable.ic_flag_class_j_slash_105
        "Luch" -> R.drawable.ic_flag_class_luch
        "Moth" -> R.drawable.ic_flag_class_moth
        "NS14" -> R.drawable.ic_flag_class_ns14
        "RS:X" -> R.drawable.ic_flag_class_rsx
        "T293" -> R.drawable.ic_flag_class_t293
        "Solo" -> R.drawable.ic_flag_class_solo
        "Star" -> R.drawable.ic_flag_class_star
        "X-79" -> R.drawable.ic_flag_class_x_79
        "X-99" -> R.drawable.ic_flag_class_x_99
        "Weta" -> R.drawable.ic_flag_class_weta
        "Laser Pico" -> R.drawable.ic_flag_class_laser_pico
        "2.4mR" -> R.drawable.ic_flag_class_2_4mr
        "5.5mR" -> R.drawable.ic_flag_class_5_5mr
        "A-Cat" -> R.drawable.ic_flag_class_a_cat
        "Cadet" -> R.drawable.ic_flag_class_cadet
        "Hansa" -> R.drawable.ic_flag_class_hansa
        "J/105" -> R.drawable.ic_flag_class_j_slash_105
        "Hobie" -> R.drawable.ic_flag_class_hobie
        "Knarr" -> R.drawable.ic_flag_class_knarr
        "Laser" -> R.drawable.ic_flag_class_laser
        "Nacra" -> R.drawable.ic_flag_class_nacra
        "T293+" -> R.drawable.ic_flag_class_t293_plus
        "TP 52" -> R.drawable.ic_flag_class_tp_52
        "Snipe" -> R.drawable.ic_flag_class_snipe
        "Sonar" -> R.drawable.ic_flag_class_sonar
        "Squib" -> R.drawable.ic_flag_class_squib
        "Tasar" -> R.drawable.ic_flag_class_tasar
        "Trias" -> R.drawable.ic_flag_class_trias
        "WASZP" -> R.drawable.ic_flag_class_waszp
        "Viper" -> R.drawable.ic_flag_class_viper
        "Weta+" -> R.drawable.ic_flag_class_weta_plus
        "Formula Kite" -> R.drawable.ic_flag_class_formula_kite
        "Hartley TS16" -> R.drawable.ic_flag_class_hartley_ts16
        "Schwertzugvogel" -> R.drawable.ic_flag_class_schwertzugvogel
        "Elliot 7" -> R.drawable.ic_flag_class_elliott_7
        "Marauder" -> R.drawable.ic_flag_class_marauder
        "Elliott 5.9" -> R.drawable.ic_flag_class_elliott_5_9
        "Flying 11" -> R.drawable.ic_flag_class_flying_11
        "Neptun 22" -> R.drawable.ic_flag_class_neptun_22
        "Tornado" -> R.drawable.ic_flag_class_tornado
        "Townson" -> R.drawable.ic_flag_class_townson
        "Spaekhugger" -> R.drawable.ic_flag_class_spaekhugger
        "National E" -> R.drawable.ic_flag_class_national_e
        "Yngling" -> R.drawable.ic_flag_class_yngling
        "49er FX" -> R.drawable.ic_flag_class_49er_fx
        "Hansa-Jolle" -> R.drawable.ic_flag_class_hansa_jolle
        "iQFoil Men" -> R.drawable.ic_flag_class_iqfoil_men
        "Wayfarer" -> R.drawable.ic_flag_class_wayfarer
        "Division II" -> R.drawable.ic_flag_class_division_ii
        "Firebug" -> R.drawable.ic_flag_class_firebug
        "Leisure 17" -> R.drawable.ic_flag_class_leisure_17
        "Open Skiff" -> R.drawable.ic_flag_class_open_skiff
        "RS Aero 5" -> R.drawable.ic_flag_class_rs_aero_5
        "RS Aero 7" -> R.drawable.ic_flag_class_rs_aero_7
        "RS Aero 9" -> R.drawable.ic_flag_class_rs_aero_9
        "RS Aero Z" -> R.drawable.ic_flag_class_rs_aero_z
        "Freedom" -> R.drawable.ic_flag_class_freedom
        "iQFoil+" -> R.drawable.ic_flag_class_iqfoil_plus
        "Townson 32" -> R.drawable.ic_flag_class_townson_32
        "Cyclone 13" -> R.drawable.ic_flag_class_cyclone_13
        "Musto Skiff" -> R.drawable.ic_flag_class_musto_skiff
        "Dragon (keel)" -> R.drawable.ic_flag_class_dragon_keel
        "Rhodes 19" -> R.drawable.ic_flag_class_rhodes_19
        "Starling" -> R.drawable.ic_flag_class_starling
        "Albacore" -> R.drawable.ic_flag_class_albacore
        "Nacra 15" -> R.drawable.ic_flag_class_nacra_15
        "Nacra 17" -> R.drawable.ic_flag_class_nacra_17
        "National 18" -> R.drawable.ic_flag_class_national_18
        "Wing Foil" -> R.drawable.ic_flag_class_wing_foil
        "Vaurien" -> R.drawable.ic_flag_class_vaurien
        "Platu 25" -> R.drawable.ic_flag_class_platu_25
        "C Scow" -> R.drawable.ic_flag_class_c_scow
        "Cherub" -> R.drawable.ic_flag_class_cherub
        "Conger" -> R.drawable.ic_flag_class_conger
        "Dragon" -> R.drawable.ic_flag_class_dragon
        "Europe" -> R.drawable.ic_flag_class_europe
        "H-Boat" -> R.drawable.ic_flag_class_h_boat
        else -> null
    }
}

/**
 * Returns null for every name, so class flags are drawn from the foreground layer alone.
 */
fun ClassFlag.Companion.backgroundResourceId(name: String?): Int? {
    return null
}

/**
 * This must be called from a composition, because stringResource reads the group headings from the
 * current resources. The keys are therefore localized text and can change with the locale.
 */
@Composable
fun classFlagsList(): Map<String, Array<String>> {
    // The map from buildMap keeps insertion order, so groups iterate as Centerboard, Multihull,
    // Keelboat, Board, Radio. If two headings ever resolve to the same text, the later put
    // replaces the earlier group.
    return buildMap<String, Array<String>> {
        // For a group to show an icon, each name must match a key in the class foreground table
        // exactly. sortedArray uses natural String order, which compares character codes. So
        // digits come before capitals and capitals before lowercase: "29er" sorts before "3.7",
        // and "3.7" before "420".
        put(stringResource(R.string.Centerboard), arrayOf(
            "3.7",
            "29er",
            "49er",
            "49er FX",
            "420",
            "470",
            "Cherub",
            "Conger",
            "Finn",
            "Flying Ant",
            "Solo",
            "Hornet",
            "National 18",
            "Albacore",
            "Firebug",
            "J14",
            "Jollyboat",
            "Laser",
            "Laser 4.7",
            "Laser Pico",
            "ILCA Starburst",
            "ILCA",
            "National E",
            "OK",
            "Open Skiff",
            "Flying 11",
            "Optimist",
            "Spiral",
            "RS Feva",
            "RS Aero",
            "RS Aero 5",
            "RS Aero 7",
            "RS Aero 9",
            "RS Aero Z",
            "RS Quest",
            "Luch-1",
            "Zoom 8",
            "Luch Mini",
            "Sunfish",
            "Tasar",
            "Luch Radial",
            "Snipe",
            "Cadet",
            "Splash",
            "Splash Old",
            "Starling",
            "Sunburst",
            "WASZP",
            "Wayfarer",
            "Zephyr",
            "Dragon",
            "Luch 2",
            "Luch",
            "Topper",
            "Moth",
            "Europe",
            "Musto Skiff",
            "Lightning",
            "Mirror",
            "Vaurien",
            "GP14",
            "International 14",
            "B14",
            "Merlin Rocket",
            "VX One",
            "Scow Moth",
            "C Scow",
            "Cyclone 13",
            "NS14",
            "Pirate",
            "VB-Jolle",
            "Ixylon",
            ).sortedArray())
        // As with the other groups, the order written here does not matter, because the array is
        // sorted before it is stored.
        put(stringResource(R.string.Multihull), arrayOf(
            "A-Cat",
            "Hobie",
            "Dart 18",
            "Formula 18",
            "Paper Tiger",
            "Nacra",
            "Nacra 15",
            "Nacra 17",
            "Weta",
            "Weta+",
            "Tornado",
            ).sortedArray())
        // Sorting compares characters, not numeric values. The metre classes therefore come out as
        // "10mR", "12mR", "15mR", "2.4mR", "5.5mR", "6mR", "7mR", "8mR", and "J/105" sorts before
        // "J/22".
        put(stringResource(R.string.Keelboat), arrayOf(
            "Townson",
            "Javelin",
            "Young 88",
            "Marauder",
            "Soling",
            "Townson 32",
            "Stewart 34",
            "Hansa",
            "Yngling",
            "Squib",
            "Etchells",
            "Flying Fifteen",
            "Elliott 5.9",
            "Reactor",
            "Noelex",
            "Noelex 25",
            "IOD",
            "J/105",
            "J/70",
            "Rhodes 19",
            "Viper",
            "Star",
            "2.4mR",
            "5.5mR",
            "6mR",
            "8mR",
            "15mR",
            "10mR",
            "7mR",
            "12mR",
            "Albin Vega",
            "Dragon (keel)",
            "Freedom",
            "Hansa-Jolle",
            "Hartley TS16",
            "H-Boat",
            "International 806",
            "IF-Boat",
            "J/22",
            "J/24",
            "J/80",
            "Knarr",
            "Leisure 17",
            "Neptun 22",
            "Platu 25",
            "Schwertzugvogel",
            "Sonar",
            "TP 52",
            "X-79",
            "X-99",
            "Trias",
            "Spaekhugger",
            "SKUD 18",
            "Kielzugvogel",
            "Elliott 7",
            "Monarch",
            "Megles 24",
            ).sortedArray())
        // Lowercase names such as "iQFoil" sort after every capitalised name, because 'i' has a
        // higher character code than 'W'. So all four iQFoil entries end up after "Windsurfer" and
        // "Wing Foil".
        put(stringResource(R.string.Board), arrayOf(
            "Formula Kite",
            "Formula Kite+",
            "IKA",
            "IKA+",
            "iQFoil",
            "iQFoil Men",
            "iQFoil Women",
            "iQFoil+",
            "T293",
            "T293+",
            "RS:X",
            "Formula Windsurfing",
            "Windsurfer",
            "Wing Foil",
            "Division II",
            ).sortedArray())
        // This is the only group that is not sorted. With a single entry, sorting would change
        // nothing.
        put(stringResource(R.string.Radio), arrayOf(
            "IOM",
            ))
    }
}

/**
 * Only four race flags have a foreground drawable. Every other RaceFlag returns null through the
 * else branch, so a newly added entry silently gets no image until it is listed here.
 */
@DrawableRes
fun RaceFlag.foregroundResourceId(): Int? {
    return when (this) {
        // The to_starboard and to_port drawables differ only in direction.
        RaceFlag.to_starboard -> R.drawable.ic_flag_race_tostarboard
        RaceFlag.to_port -> R.drawable.ic_flag_race_toport
        RaceFlag.plus -> R.drawable.ic_flag_race_plus
        RaceFlag.minus -> R.drawable.ic_flag_race_minus
        else -> null
    }
}

/**
 * Race flags never supply a background, so a matched race flag is drawn from its foreground alone.
 */
@DrawableRes
fun RaceFlag.backgroundResourceId(): Int? {
    // This applies to every RaceFlag, whatever its receiver.
    return null
}
