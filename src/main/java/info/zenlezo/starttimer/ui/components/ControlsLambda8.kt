package info.zenlezo.starttimer.ui.components

// Steps the value up, not above the end of the range.
private fun incrementAction(
    onChange: (Double) -> Unit,
    percentage: Double,
    end: Double,
    step: Double,
    onChangeFinished: (Double) -> Unit,
): () -> Unit = {
    val newValue = (percentage + step).coerceAtMost(end)
    onChange(newValue)
    onChangeFinished(newValue)
}
