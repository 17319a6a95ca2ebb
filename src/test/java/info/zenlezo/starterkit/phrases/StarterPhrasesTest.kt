/*
 * Checks the spoken texts StarterPhrases gives for countdown times, actions and delayed starts in
 * several languages, and how a locale string picks a phrase set. say looks each phrase up in a set
 * and takes its value, so one assertion covers a whole list. The expectations pin grammar that
 * differs per language: gender, case and where a preposition goes.
 */
package info.zenlezo.starterkit.phrases

import info.zenlezo.starterkit.ClassRace
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.configuration.simple.SimpleClassFlag
import info.zenlezo.starterkit.sequence.SignalMeaning
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StarterPhrasesTest {
    /**
     * A warning signal with no flags, used as the action a time counts down to.
     */
    private val warning = ActionStarterPhrase.OtherSignal(SignalMeaning.warning, emptyList())
    private val threeLongSounds = ActionStarterPhrase.SoundAction(SoundAction(List(3) { SoundAction.Length.long }))

    /**
     * Indexing returns an item whose value is the final text.
     */
    private fun StarterPhrases.say(vararg phrases: StarterPhrase) = phrases.map { this[it].value }

    @Test
    fun englishCountdown() {
        val en = StarterPhrases.localizedOrEnglish("en_GB")
        // 90 s is said as minutes and seconds, and the action's name follows after "to".
        assertEquals(
            listOf("one minute", "thirty seconds", "one minute and thirty seconds to Warning", "three Long Sounds", "ten"),
            en.say(
                StarterPhrase.TimeTo(60), StarterPhrase.TimeTo(30), StarterPhrase.TimeToAction(90, listOf(warning)),
                StarterPhrase.Actions(threeLongSounds), StarterPhrase.Seconds(10)
            )
        )
        // What the service speaks ahead into its cache
        assertTrue(en.cacheable.map { en[it].value }.containsAll(listOf("now", "one", "ten", "fifty seconds")))
    }

    @Test
    fun russianGendersAndCases() {
        val ru = StarterPhrases.localizedOrEnglish("ru_RU")
        // In Russian, 60 s alone is nominative, while the same minute after "через" is accusative
        // ("одну минуту"), as is the feminine "двадцать одну" for 21 seconds; the action leads the
        // sentence.
        assertEquals(
            listOf("одна минута", "Предупреждение через одну минуту и тридцать секунд", "двадцать одну", "три Продолжительных звуковых сигнала"),
            ru.say(
                StarterPhrase.TimeTo(60), StarterPhrase.TimeToAction(90, listOf(warning)), StarterPhrase.Seconds(21),
                StarterPhrase.Actions(threeLongSounds)
            )
        )
    }

    @Test
    fun frenchGenders() {
        val fr = StarterPhrases.localizedOrEnglish("fr_FR")
        // French agrees with the noun: 31 seconds give feminine "trente-et-une" followed by a
        // no-break space, while the bare count 1 is masculine "un".
        assertEquals(
            listOf("une minute", "trente-et-une\u00A0secondes", "un", "trois signaux sonores longs"),
            fr.say(StarterPhrase.TimeTo(60), StarterPhrase.TimeTo(31), StarterPhrase.Seconds(1), StarterPhrase.Actions(threeLongSounds))
        )
    }

    @Test
    fun delayedStartNamesItsPrepositionOnceAndCroatianColoursAreRight() {
        val laser = StarterPhrase.StartDelayed(listOf(ClassRace(SimpleClassFlag("Laser"), 1, 1)))
        // Each language puts its preposition just once, before the class name.
        assertEquals(
            listOf("Start dla Laser został odroczony", "Largada para Laser ha sido demorada", "Laser için başlangıç gecikti", "Start voor Laser has been delayed"),
            listOf("pl_PL", "es_ES", "tr_TR", "nl_NL").map { StarterPhrases.localizedOrEnglish(it).say(laser).single() }
        )
        val green = StarterPhrase.StartDelayed(listOf(ClassRace(SimpleClassFlag("Green"), 1, 1)))
        // The class named Green is spoken as the Croatian colour.
        assertEquals(listOf("promijeni startno vrijeme za zelena"), StarterPhrases.localizedOrEnglish("hr_HR").say(green))
    }

    @Test
    fun localeChoice() {
        val unknown = StarterPhrases.localizedOrEnglish("xx_YY")
        // xx_YY matches no provider, so the English set comes back and still answers Now.
        assertTrue(unknown is English)
        assertEquals("now", unknown[StarterPhrase.Now].value)
        // A provider's code matches only whole subtags; Java's old "in" is Indonesian.
        assertEquals(null, StarterPhrases.supports("eng"))
        // "en-US" matches on its first subtag "en", whereas "eng" only shares a prefix with it and
        // matches nothing.
        assertEquals(StarterPhrases.SupportLevel.FULL, StarterPhrases.supports("en-US"))
        // in_ID is the Indonesian locale.
        assertTrue(StarterPhrases.localizedOrEnglish("in_ID") is IndonesianGPT)
        assertTrue(StarterPhrases.localizedOrEnglish("pl_PL") is Polish)
        // The chosen set reports the full locale code asked for, not only the language.
        assertEquals("pl_PL", StarterPhrases.localizedOrEnglish("pl_PL").language.code)
    }
}
