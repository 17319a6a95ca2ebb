/*
 * Gives Turkish phrases the same answering-pennant pronunciation as English by delegating to it.
 */
package info.zenlezo.starterkit.phrases

fun answeringPennantTurkishPronunciation() = answeringPennantEnglishPronunciation()
