package info.zenlezo.i18n

/**
 * Grammatical case of a word or phrase.
 */
enum class Case {
    Nominative,
    Genitive,
    Accusative,
}

/**
 * The forms of one word or phrase per grammatical case. The nominative is the form to fall back on;
 * a Cases built from a map may lack it, and then reading nominative throws.
 */
class Cases<T>(private val forms: Map<Case, T>) {
    constructor(nominative: T, genitive: T? = null, accusative: T? = null) : this(
        listOfNotNull(
            Case.Nominative to nominative,
            genitive?.let { Case.Genitive to it },
            accusative?.let { Case.Accusative to it },
        ).toMap()
    )

    val nominative: T
        get() = forms.getValue(Case.Nominative)

    val accusative: T?
        get() = forms[Case.Accusative]

    /**
     * The form for the case, or null where it has none.
     */
    operator fun get(case: Case): T? = forms[case]

    fun <R> map(transform: (T, Case) -> R): Cases<R> = Cases(forms.mapValues { (case, form) -> transform(form, case) })
}

/**
 * Grammatical gender, e.g. of a unit, for number words to agree with.
 */
enum class Gender {
    Masculine,
    Feminine,
    Neuter,
}

/**
 * Width of a unit or list pattern: long ("5 minutes"), short ("5 min") or narrow ("5m").
 */
enum class FormatLength {
    Long,
    Short,
    Narrow,
}

/**
 * A value that can be written out in a language.
 */
interface Formattable {
    fun format(language: Language, case: Case, length: FormatLength): String
}
