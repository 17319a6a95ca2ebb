/*
 * Wraps a hex string as a color and ties it to a fixed table of named colors. Lookups go both
 * ways: name reads the table by hex, and valueOf reads a reverse table by name. Decoding goes
 * through bestKnownMatch, so every decoded color becomes a table entry, either by an explicit
 * remap or by the nearest entry. The companion builds its constants and groupings from the table
 * at class load, so the order of its declarations matters.
 */
package info.zenlezo.starterkit.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Written as a bare JSON string of the hex, but decoding snaps it to a known color, so an unknown
 * hex does not survive a round trip.
 */
@Serializable(with = ColorSerializer::class)
data class Color(val hex: String) {

    /**
     * Falls back to the raw hex when it is not a key; keys are upper case, so Color("ff0000").name
     * is "ff0000", not Red.
     */
    @Deprecated("use localized name")
    val name: String
        get() = colorNames[hex] ?: hex

    companion object {

        /**
         * Keys are upper-case six-digit hex without '#'. Entry order is kept, and it sets both the
         * order of named and which color wins a distance tie in bestKnownMatch.
         */
        private val colorNames = mapOf(
            "404040" to "Black",
            "696969" to "Dim Gray",
            "A9A9A9" to "Dark Gray",
            "BEBEBE" to "Gray",
            "C0C0C0" to "Silver",
            "D3D3D3" to "Light Gray",
            "DCDCDC" to "Gainsboro",
            "F5F5F5" to "White Smoke",
            "F7F7F7" to "White",
            "FFFAFA" to "Snow",
            "BC8F8F" to "Rosy Brown",
            "F08080" to "Light Coral",
            "CD5C5C" to "Indian Red",
            "A52A2A" to "Brown",
            "B22222" to "Firebrick",
            "8B0000" to "Dark Red",
            "FF0000" to "Red",
            "FFE4E1" to "Misty Rose",
            "FA8072" to "Salmon",
            "FF6347" to "Tomato",
            "E9967A" to "Dark Salmon",
            "FF7F50" to "Coral",
            "FF4500" to "Orange Red",
            "FFA07A" to "Light Salmon",
            "A0522D" to "Sienna",
            "FFF5EE" to "Seashell",
            "D2691E" to "Chocolate",
            "8B4513" to "Saddle Brown",
            "F4A460" to "Sandy Brown",
            "FFDAB9" to "Peach Puff",
            "CD853F" to "Peru",
            "FAF0E6" to "Linen",
            "FFE4C4" to "Bisque",
            "FF8C00" to "Dark Orange",
            "DEB887" to "Burlywood",
            "FAEBD7" to "Antique White",
            "D2B48C" to "Tan",
            "FFDEAD" to "Navajo White",
            "FFEBCD" to "Blanched Almond",
            "FFEFD5" to "Papaya Whip",
            "FFE4B5" to "Moccasin",
            "FFA500" to "Orange",
            "F5DEB3" to "Wheat",
            "FDF5E6" to "Old Lace",
            "FFFAF0" to "Floral White",
            "B8860B" to "Dark Goldenrod",
            "DAA520" to "Goldenrod",
            "FFF8DC" to "Cornsilk",
            "FFD700" to "Gold",
            "FFFACD" to "Lemon Chiffon",
            "F0E68C" to "Khaki",
            "EEE8AA" to "Pale Goldenrod",
            "BDB76B" to "Dark Khaki",
            "FFFFF0" to "Ivory",
            "F5F5DC" to "Beige",
            "FFFFE0" to "Light Yellow",
            "FAFAD2" to "Light Goldenrod",
            "808000" to "Olive",
            "FFFF00" to "Yellow",
            "6B8E23" to "Olive Drab",
            "9ACD32" to "Yellow Green",
            "556B2F" to "Dark Olive Green",
            "ADFF2F" to "Green Yellow",
            "7FFF00" to "Chartreuse",
            "7CFC00" to "Lawn Green",
            "F0FFF0" to "Honeydew",
            "8FBC8F" to "Dark Sea Green",
            "98FB98" to "Pale Green",
            "90EE90" to "Light Green",
            "228B22" to "Forest Green",
            "32CD32" to "Lime Green",
            "006400" to "Dark Green",
            "00FF00" to "Green",
            "2E8B57" to "Sea Green",
            "3CB371" to "Medium Sea Green",
            "00FF7F" to "Spring Green",
            "F5FFFA" to "Mint Cream",
            "00FA9A" to "Medium Spring Green",
            "66CDAA" to "Medium Aquamarine",
            "7FFFD4" to "Aquamarine",
            "40E0D0" to "Turquoise",
            "20B2AA" to "Light Sea Green",
            "48D1CC" to "Medium Turquoise",
            "F0FFFF" to "Azure",
            "E0FFFF" to "Light Cyan",
            "AFEEEE" to "Pale Turquoise",
            "2F4F4F" to "Dark Slate Gray",
            "008080" to "Teal",
            "008B8B" to "Dark Cyan",
            "00FFFF" to "Cyan",
            "00CED1" to "Dark Turquoise",
            "5F9EA0" to "Cadet Blue",
            "B0E0E6" to "Powder Blue",
            "ADD8E6" to "Light Blue",
            "00BFFF" to "Deep Sky Blue",
            "87CEEB" to "Sky Blue",
            "87CEFA" to "Light Sky Blue",
            "4682B4" to "Steel Blue",
            "F0F8FF" to "Alice Blue",
            "1E90FF" to "Dodger Blue",
            "778899" to "Light Slate Gray",
            "708090" to "Slate Gray",
            "B0C4DE" to "Light Steel Blue",
            "6495ED" to "Cornflower Blue",
            "4169E1" to "Royal Blue",
            "F8F8FF" to "Ghost White",
            "E6E6FA" to "Lavender",
            "191970" to "Midnight Blue",
            "000080" to "Navy Blue",
            "00008B" to "Dark Blue",
            "0000CD" to "Medium Blue",
            "0000FF" to "Blue",
            "6A5ACD" to "Slate Blue",
            "483D8B" to "Dark Slate Blue",
            "7B68EE" to "Medium Slate Blue",
            "9370DB" to "Medium Purple",
            "663399" to "Rebecca Purple",
            "8A2BE2" to "Blue Violet",
            "4B0082" to "Indigo",
            "A020F0" to "Purple",
            "9932CC" to "Dark Orchid",
            "9400D3" to "Dark Violet",
            "BA55D3" to "Medium Orchid",
            "D8BFD8" to "Thistle",
            "DDA0DD" to "Plum",
            "EE82EE" to "Violet",
            "8B008B" to "Dark Magenta",
            "FF00FF" to "Magenta",
            "DA70D6" to "Orchid",
            "C71585" to "Medium Violet Red",
            "FF1493" to "Deep Pink",
            "FF69B4" to "Hot Pink",
            "B03060" to "Maroon",
            "FFF0F5" to "Lavender Blush",
            "DB7093" to "Pale Violet Red",
            "DC143C" to "Crimson",
            "FFC0CB" to "Pink",
            "FFB6C1" to "Light Pink",
        )

        /**
         * Exact, case-sensitive lookup that returns null for an unknown name, e.g. valueOf("red")
         * is null while valueOf("Red") is Color("FF0000").
         */
        fun valueOf(name: String) = colorHexes[name]?.let(::Color)

        /**
         * Checked before the distance search, so a listed hex maps to its target even if another
         * entry is nearer.
         */
        private val remaps = mapOf(
            "070707" to "404040"
        )

        // Unknown hexes fall back to an explicit remap, else to the nearest named color by per-channel distance.
        fun bestKnownMatch(color: Color) = when {
            // An exact hit is returned without parsing. Otherwise Color("ff0000") misses here and
            // in remaps, then matches FF0000 at distance 0 and becomes Red; Color("FE0101")
            // reaches FF0000 at 1+1+1 = 3.
            colorNames.containsKey(color.hex) -> color
            color.hex in remaps -> Color(remaps[color.hex]!!)
            else -> Color(colorHexes.values.minBy { hexColorDistance(it, color.hex) })
        }

        /**
         * The constants below must follow this line: placed above it, their valueOf calls would
         * read this field before it is set and fail at class load.
         */
        private val colorHexes = colorNames.entries.associate { (k, v) -> v to k }
        /**
         * Every table color, in table order.
         */
        val named = colorNames.keys.map(::Color)

        /**
         * Each !! throws at class load if its name leaves the table; note that orange is Dark
         * Orange (FF8C00), not Orange.
         */
        val black = valueOf("Black")!!
        val white = valueOf("White")!!
        val brown = valueOf("Brown")!!
        val blue = valueOf("Blue")!!
        val pink = valueOf("Pink")!!
        val red = valueOf("Red")!!
        val yellow = valueOf("Yellow")!!
        val gray = valueOf("Gray")!!
        val orange = valueOf("Dark Orange")!!
        val green = valueOf("Green")!!
        val darkGreen = valueOf("Dark Green")!!
        val cyan = valueOf("Cyan")!!
        val purple = valueOf("Purple")!!
        val magenta = valueOf("Magenta")!!

        /**
         * Twelve of the constants above, in a fixed order.
         */
        val common = listOf(
            black,
            brown,
            gray,
            white,
            red,
            orange,
            yellow,
            green,
            cyan,
            blue,
            purple,
            magenta,
        )

        /**
         * Named colors not in common, compared by hex through data-class equality, in table order.
         */
        val extra = named - common

    }
}
