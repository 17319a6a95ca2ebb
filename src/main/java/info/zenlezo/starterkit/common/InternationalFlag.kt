/*
 * Lists the signal flags this code knows, each with a full spoken name and sometimes a short one,
 * and finds them by digit or by text. The per-entry switches for color, number and character end
 * in an else branch, so a new entry yields null there unless it is added to each. JSON stores an
 * entry by its enum name.
 */
package info.zenlezo.starterkit.common

import info.zenlezo.starterkit.general.JsonPrimitiveSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

@Serializable(with = InternationalFlag.Serializer::class)
enum class InternationalFlag(val fullPronunciation: String, val shortPronunciation: String? = null) : FlagKind {

    a("Alpha"), // A
    b("Bravo"), // B
    c("Charlie"), // C
    d("Delta"), // D
    e("Echo"), // E
    f("Foxtrot"), // F
    g("Golf"), // G
    h("Hotel"), // H
    i("India", "i"), // I
    j("Juliette"), // J
    k("Kilo"), // K
    l("Lima"), // L
    m("Mike"), // M
    n("November", "n"), // N
    o("Oscar"), // O
    p("Papa", "p"), // P
    q("Quebec"), // Q
    r("Romeo"), // R
    s("Sierra"), // S
    t("Tango"), // T
    u("Uniform", "u"), // U
    v("Victor"), // V
    w("Whiskey"), // W
    x("X-Ray", "x"), // X
    y("Yankee"), // Y
    z("Zulu", "z"), // Z
    pennant0("Pennant 0"),
    pennant1("Pennant 1"),
    pennant2("Pennant 2"),
    pennant3("Pennant 3"),
    pennant4("Pennant 4"),
    pennant5("Pennant 5"),
    pennant6("Pennant 6"),
    pennant7("Pennant 7"),
    pennant8("Pennant 8"),
    pennant9("Pennant 9"),
    ap("Answering Pennant", "A P"),
    substitute1("First Substitute"), // 1st Substitute
    substitute2("Second Substitute"), // 2nd Substitute
    substitute3("Third Substitute"), // 3rd Substitute
    substitute4("Fourth Substitute"), // 4th Substitute
    nato0("NATO 0"),
    nato1("NATO 1"),
    nato2("NATO 2"),
    nato3("NATO 3"),
    nato4("NATO 4"),
    nato5("NATO 5"),
    nato6("NATO 6"),
    nato7("NATO 7"),
    nato8("NATO 8"),
    nato9("NATO 9");

    override val flag get() = Flag.international(this)

    companion object {
        // Built anew on each read; it leaves out i, l, n, p, s, u, x, z, ap and substitute1, and
        // lists h before g.
        val free get() = listOf(a, b, c, d, e, f, h, g, j, k, m, y, o, q, r, t, v, w, substitute2, substitute3, substitute4, pennant0, pennant1, pennant2, pennant3, pennant4, pennant5, pennant6, pennant7, pennant8, pennant9, nato0, nato1, nato2, nato3, nato4, nato5, nato6, nato7, nato8, nato9)

        // Picks the entry by list index: from(3) gives pennant3, from(3, true) gives nato3, and
        // any number outside 0 to 9, such as 10 or -1, gives null.
        fun from(number: Int, nato: Boolean = false): InternationalFlag? {
            val list = if (nato) {
                listOf(nato0, nato1, nato2, nato3, nato4, nato5, nato6, nato7, nato8, nato9)
            } else {
                listOf(pennant0, pennant1, pennant2, pennant3, pennant4, pennant5, pennant6, pennant7, pennant8, pennant9)
            }
            return list.getOrNull(number)
        }

        // Compares name, full pronunciation and short pronunciation without regard to case and
        // returns the first match in declaration order, or null: "x-ray" gives x and "a p" gives
        // ap.
        fun from(string: String): InternationalFlag? =
            entries.find { it.name.equals(string, true) || it.fullPronunciation.equals(string, true) || it.shortPronunciation?.equals(string, true) == true }
    }

    /**
     * Only i and nato0 have a color; every letter besides i returns null.
     */
    val color: Color?
        get() = when (this) {
            i -> Color.yellow
            nato0 -> Color.white
            else -> null
        }

    /**
     * A pennant and its matching nato entry return the same digit, so getting the entry back
     * through from(Int) needs the nato flag as well.
     */
    val number: Int?
        get() = when (this) {
            nato0, pennant0 -> 0
            nato1, pennant1 -> 1
            nato2, pennant2 -> 2
            nato3, pennant3 -> 3
            nato4, pennant4 -> 4
            nato5, pennant5 -> 5
            nato6, pennant6 -> 6
            nato7, pennant7 -> 7
            nato8, pennant8 -> 8
            nato9, pennant9 -> 9
            else -> null
        }

    /**
     * pennant7 and nato7 both give "7", while ap and the four substitutes give null.
     */
    val character: String?
        get() = when (this) {
            i -> "i"
            nato0, pennant0 -> "0"
            nato1, pennant1 -> "1"
            nato2, pennant2 -> "2"
            nato3, pennant3 -> "3"
            nato4, pennant4 -> "4"
            nato5, pennant5 -> "5"
            nato6, pennant6 -> "6"
            nato7, pennant7 -> "7"
            nato8, pennant8 -> "8"
            nato9, pennant9 -> "9"
            a -> "a"
            b -> "b"
            c -> "c"
            d -> "d"
            e -> "e"
            f -> "f"
            g -> "g"
            h -> "h"
            j -> "j"
            k -> "k"
            l -> "l"
            m -> "m"
            n -> "n"
            o -> "o"
            p -> "p"
            q -> "q"
            r -> "r"
            s -> "s"
            t -> "t"
            u -> "u"
            v -> "v"
            w -> "w"
            x -> "x"
            y -> "y"
            z -> "z"
            else -> null
        }

    val label: String? get() = null

    /**
     * Decoding takes the name or full pronunciation in any case but not the short one, so "A P"
     * throws SerializationException while "answering pennant" gives ap; encoding writes the name,
     * which decodes back to the same entry.
     */
    class Serializer : JsonPrimitiveSerializer<InternationalFlag>(
        InternationalFlag::class,
        { primitive ->
            InternationalFlag.entries.firstOrNull { entry -> listOf(entry.name, entry.fullPronunciation).any { it.equals(primitive.content, true) } }
                ?: throw SerializationException("InternationalFlag does not contain element with name '${primitive.content}'")
        },
        { JsonPrimitive(it.name) }
    )
}
