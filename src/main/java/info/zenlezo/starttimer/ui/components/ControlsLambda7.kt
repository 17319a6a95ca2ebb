package info.zenlezo.starttimer.ui.components

// Steps the value down, not below the start of the range.
private fun decrementAction(
    onChange: (Double) -> Unit,
    percentage: Double,
    start: Double,
    step: Double,
    onChangeFinished: (Double) -> Unit,
): () -> Unit = {
    val newValue = (percentage - step).coerceAtLeast(start)
    onChange(newValue)
    onChangeFinished(newValue)
}
