package app.api;

/**
 * Marker for the show/hide state a scroll behaviour keeps for its view (app.media.ScrollHeaderState).
 */
public interface ScrollState {
}
