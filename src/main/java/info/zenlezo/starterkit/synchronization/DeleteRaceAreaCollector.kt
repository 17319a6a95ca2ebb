/*
 * Handles delete-race-area subscription responses by converting each payload into a race area
 * through the sync client and passing it to the deletion callback; responses without data are
 * ignored.
 */
package info.zenlezo.starterkit.synchronization

import com.apollographql.apollo3.api.ApolloResponse
import info.zenlezo.starterkit.synchronization.apollo.OnDeleteRaceAreaSubscription
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteRaceAreaCollector(
    private val onDeleted: suspend (RaceArea) -> Unit,
    private val client: SyncClient
): FlowCollector<ApolloResponse<OnDeleteRaceAreaSubscription.Data>> {
    override suspend fun emit(value: ApolloResponse<OnDeleteRaceAreaSubscription.Data>) {
        // A missing data or onDeleteRaceArea field skips the callback entirely.
        value.data?.onDeleteRaceArea?.let {
            val area = client.toRaceArea(it)

            onDeleted(area)
        }
    }
}
