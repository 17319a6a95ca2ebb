/*
 * Shows an integer as padded text in a column; the column scope goes unused and the number is
 * fixed at construction.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CountText(
    private val count: Int
) :
    @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(colScope: ColumnScope) {
        Text(count.toString(), Modifier.padding(8.dp))
    }
}
