/*
 * Wraps speaker text as Phrase; helpers build Cases from one nominative form and reformat each
 * case's text.
 */
package info.zenlezo.starterkit

import info.zenlezo.i18n.Case
import info.zenlezo.i18n.Cases

/**
 * Text for the speaker to say.
 */
data class Phrase(val value: String)

fun PhraseCases(nominative: String) = Cases(Phrase(nominative))

fun Cases<Phrase>.format(formatter: (String, Case) -> String) = map { it, case ->
    Phrase(formatter(it.value, case))
}
