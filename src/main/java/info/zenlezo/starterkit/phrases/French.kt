package info.zenlezo.starterkit.phrases

/**
 * Plural and singular variants of the same French phrase.
 */
private const val POUR_LES = "pour les"
private const val POUR_LE = "pour le"
