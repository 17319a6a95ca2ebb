/*
 * Describes, as a fixed tree of Apollo compiled selections, the time query: one non-null Time root
 * field that takes client and iteration arguments and reads back client, server and iteration. No
 * __typename or fragment is involved, so the result is read through these three scalar fields
 * alone.
 */
package info.zenlezo.starterkit.synchronization.apollo.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import info.zenlezo.starterkit.synchronization.apollo.type.AWSDateTime
import info.zenlezo.starterkit.synchronization.apollo.type.GraphQLInt
import info.zenlezo.starterkit.synchronization.apollo.type.Time

public object TimeQuerySelections {
  /**
   * All three fields are declared non-null; client and server use the AWSDateTime scalar and
   * iteration uses Int, so the response can be set against the client and iteration values sent as
   * arguments.
   */
  private val __time: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "client",
      type = AWSDateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "server",
      type = AWSDateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "iteration",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Each argument is bound to the variable of the same name, so the query's variables must define
   * both client and iteration.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "time",
      type = Time.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "client",
        value = CompiledVariable("client")
      ).build(),
      CompiledArgument.Builder(
        name = "iteration",
        value = CompiledVariable("iteration")
      ).build()
    )).selections(__time)
    .build()
  )
}
