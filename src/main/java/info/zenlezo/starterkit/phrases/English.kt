package info.zenlezo.starterkit.phrases

/**
 * Spelled as spaced letters. The Turkish phrases return this same value, so editing it changes
 * both languages.
 */
fun answeringPennantEnglishPronunciation() = "A P"
