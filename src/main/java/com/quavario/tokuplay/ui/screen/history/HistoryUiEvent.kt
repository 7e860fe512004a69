package com.quavario.tokuplay.ui.screen.history

/**
 * Representa los eventos que pueden disparar cambios en el Historial de Reproduccion
 */
sealed interface HistoryUiEvent {
    /** Activa el modo para seleccionar los elementos del historial */
    data object EnterSelectionMode : HistoryUiEvent
    /** Desactiva el modo para seleccionar los elementos del historial */
    data object ExitSelectionMode : HistoryUiEvent
    /** Selecciona todos los elementos del historial */
    data object SelectAll : HistoryUiEvent
    /** Deselecciona todos los elementos seleccionados */
    data object DeselectAll : HistoryUiEvent
    /** Elimina todos los elementos seleccionados */
    data object DeleteSelected : HistoryUiEvent
    /**
     * Agrega un contenido a la lista de contenido seleccionados
     * @param contentId Identificador del contenido
     */
    data class AddSelected(val contentId: String): HistoryUiEvent
    /**
     * Elimina un contenido de la lista de contenido seleccionados
     * @param contentId El ID del contenido
     */
    data class RemoveSelected(val contentId: String): HistoryUiEvent
}
