/*
 * Orders supported locales by their string form, the same key availableLocales sorts by.
 */
package info.zenlezo.starttimer.service

class SupportedLocaleComparator : Comparator<StarterService.SupportedLocale> {
    override fun compare(o1: StarterService.SupportedLocale, o2: StarterService.SupportedLocale): Int {
        return compareValues(o1.locale.toString(), o2.locale.toString())
    }
}
