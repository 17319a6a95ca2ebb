/*
 * Applies compressed JSON serialization to Starter.State values.
 */
package info.zenlezo.starterkit.synchronization

import info.zenlezo.starterkit.Starter

class CompressedStarterStateSerializer: CompressedJsonSerializer<Starter.State>(Starter.State::class, Starter.State.serializer())
