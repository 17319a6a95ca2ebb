/*
 * Holds a named starting sequence and its numeric parameters as a serializable value that
 * implements StartSequenceConfiguration.
 */
package info.zenlezo.starterkit.configuration.simple

import info.zenlezo.starterkit.common.StartingSequence
import info.zenlezo.starterkit.configuration.StartSequenceConfiguration
import kotlinx.serialization.Serializable

@Serializable
data class SimpleStartSequenceConfiguration(
  override val name: String,
  override val sequence: StartingSequence,
  override val parameters: List<Double>
) : StartSequenceConfiguration {
  /**
   * It is already the simple form, so it returns itself.
   */
  override fun simple(): SimpleStartSequenceConfiguration = this

  companion object {}
}
