package app.api;

/**
 * Marker for the show/hide state a scroll behaviour keeps for its view (app.media.ScrollHeaderState).
 * It declares no members: callers cast to the concrete state.
 */
public interface Prioritizable {
}
