package info.zenlezo.starterkit

import info.zenlezo.starterkit.common.Flag

/**
 * Every group must be non-empty, because first() throws on an empty one.
 */
fun Collection<Collection<Flag>>.sorted(): Collection<Collection<Flag>> = this.sortedBy { it.first() }
