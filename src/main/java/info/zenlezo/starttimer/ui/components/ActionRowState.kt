package info.zenlezo.starttimer.ui.components

/**
 * A single value holds the row state, so both sides can never be open at once.
 */
enum class ActionRowState {
    NORMAL,      // Обычное состояние
    OPEN_START,  // Открыто со стороны старта
    OPEN_END     // Открыто со стороны конца
}
