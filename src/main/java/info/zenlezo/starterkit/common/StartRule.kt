/*
 * Each start rule maps to a single flag and says whether it allows an individual recall. Values
 * are written to JSON as the constant name with its first letter capitalized, and read back
 * case-insensitively. The companion lists the rules with one excluded, either all of them or the
 * radio subset.
 */
package info.zenlezo.starterkit.common

import info.zenlezo.starterkit.general.JsonPrimitiveSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

@Serializable(with = StartRule.Serializer::class)
enum class StartRule {
    p,
    i,
    u,
    z,
    black;

    val canHaveIndividualRecall: Boolean
        get() = when (this) {
            p, i, z -> true
            u, black -> false
        }

    val flags: List<Flag>
        get() = when (this) {
            p -> listOf(Flag.international(InternationalFlag.p))
            i -> listOf(Flag.international(InternationalFlag.i))
            u -> listOf(Flag.international(InternationalFlag.u))
            z -> listOf(Flag.international(InternationalFlag.z))
            black -> listOf(Flag.race(RaceFlag.black))
        }

    // Serialized as the constant name with its first letter capitalized
    object Serializer :
        JsonPrimitiveSerializer<StartRule>(StartRule::class, {
            /**
             * Lowercasing lets "Black" and "BLACK" both parse to black; any other text makes
             * valueOf throw IllegalArgumentException.
             */
            StartRule.valueOf(it.content.lowercase())
        }, {
            JsonPrimitive(it.name.replaceFirstChar { char -> if (char.isLowerCase()) char.titlecase() else char.toString() })
        })

    companion object {
        fun allCases(except: StartRule?): List<StartRule> =
            if (except == null) entries.toList() else entries.filter { it != except }

        // Only three rules are offered here, so passing i or z as except still returns all three.
        fun allRadioCases(except: StartRule?): List<StartRule> = listOf(p, u, black).let {
            if (except == null) it else it.filter { rule -> rule != except }
        }

        // Each rule yields a one-element list, so the set holds five distinct lists.
        val allRuleFlags = entries.map { it.flags }.toSet()

        fun from(string: String) = valueOf(string.lowercase())
    }
}
