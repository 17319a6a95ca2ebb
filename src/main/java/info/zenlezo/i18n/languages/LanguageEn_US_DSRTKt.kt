/*
 * Exposes one LanguageEn_US_DSRT instance, built when this file's class initializes, through
 * Language.Companion.en_US_DSRT.
 */
@file:JvmName("LanguageEn_US_DSRTKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_US_DSRT = LanguageEn_US_DSRT()

public val Language.Companion.en_US_DSRT: LanguageEn_US_DSRT
    get() = languageEn_US_DSRT
