/*
 * Checks the i18n layer against small fixed samples: spelled-out numbers with grammatical gender
 * and a regional variant, plural category choice, joining a list, splitting seconds into hour,
 * minute and second parts, and resolving locale codes to languages.
 */
package info.zenlezo.i18n

import info.zenlezo.i18n.helpers.byCode
import info.zenlezo.i18n.helpers.split
import info.zenlezo.i18n.languages.en
import info.zenlezo.i18n.languages.fr_CH
import info.zenlezo.i18n.languages.hr
import info.zenlezo.i18n.languages.id_ID
import info.zenlezo.i18n.languages.ru
import info.zenlezo.i18n.languages.zh
import info.zenlezo.i18n.languages.zh_CN_HANS
import info.zenlezo.i18n.languages.zh_HANS
import info.zenlezo.i18n.units.duration.Hour
import info.zenlezo.i18n.units.duration.Minute
import info.zenlezo.i18n.units.duration.Second
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class I18nTest {
    @Test
    fun numberWords() {
        assertEquals("dvije", Language.hr.rbnf.spelloutCardinalFor(Gender.Feminine).format(2))
        // Swiss French goes through the project's own rules.
        assertEquals("septante-et-un", Language.fr_CH.rbnf.spelloutCardinalMasculine.format(71))
    }

    @Test
    fun pluralForms() {
        val ru = Language.ru.pluralFormChooser
        // 21 comes out One like 1 does, while the fractional 1.5 comes out Other, so the choice
        // does not rest on the integer part alone.
        assertEquals(listOf(PluralForm.One, PluralForm.Few, PluralForm.Many, PluralForm.One, PluralForm.Other),
            listOf(1.0, 2.0, 5.0, 21.0, 1.5).map { ru.pluralForm(it) })
    }

    @Test
    fun listJoining() {
        assertEquals("a和b", Language.zh.list.formatter.format(listOf("a", "b"), FormatLength.Short) { it })
    }

    @Test
    fun durations() {
        // 3725 s splits as 3600 + 120 + 5, which is 1 h, 2 min and 5 s. Zero gives a single
        // zero-second part rather than an empty list.
        assertEquals(listOf(Hour(1.0), Minute(2.0), Second(5.0)), Second(3725).split())
        assertEquals(listOf(Second(0)), Second(0).split())
    }

    @Test
    fun byCode() {
        // A script suffix after '#' selects a script-specific language, with or without a region.
        // The old Java code "in" resolves to Indonesian. An unknown region falls back to the bare
        // language, and an unknown language gives null.
        assertSame(Language.zh_CN_HANS, Language.byCode("zh_CN_#Hans"))
        assertSame(Language.zh_HANS, Language.byCode("zh__#Hans"))
        assertSame(Language.id_ID, Language.byCode("in_ID"))
        assertSame(Language.en, Language.byCode("en_XX"))
        assertNull(Language.byCode("xx_XX"))
    }
}
