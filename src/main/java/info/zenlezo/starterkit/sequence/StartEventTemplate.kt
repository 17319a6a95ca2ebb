package info.zenlezo.starterkit.sequence

/**
 * Builds a template for this meaning, starting at the zero interval.
 */
infix fun SignalMeaning.by(construct: StartEventTemplate.Builder.() -> Unit): StartEventTemplate =
    StartEventTemplate.Builder(TimeIntervalTemplate.zero, this@by).also(construct).build()
