/*
 * Handles update-race-area subscription responses by converting each payload into a race area
 * through the sync client and passing it to the update callback; responses without data are
 * ignored.
 */
package info.zenlezo.starterkit.synchronization

import com.apollographql.apollo3.api.ApolloResponse
import info.zenlezo.starterkit.synchronization.apollo.OnUpdateRaceAreaSubscription
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateRaceAreaCollector(
    private val onUpdated: suspend (RaceArea) -> Unit,
    private val client: SyncClient
): FlowCollector<ApolloResponse<OnUpdateRaceAreaSubscription.Data>> {
    override suspend fun emit(value: ApolloResponse<OnUpdateRaceAreaSubscription.Data>) {
        // A missing data or onUpdateRaceArea field skips the callback entirely.
        value.data?.onUpdateRaceArea?.let {
            val area = client.toRaceArea(it)

            onUpdated(area)
        }
    }
}
