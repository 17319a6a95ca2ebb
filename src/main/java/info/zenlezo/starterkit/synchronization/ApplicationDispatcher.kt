/*
 * Exposes Dispatchers.Main under one name as the application's coroutine dispatcher.
 */
package info.zenlezo.starterkit.synchronization

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

val ApplicationDispatcher: CoroutineDispatcher = Dispatchers.Main
