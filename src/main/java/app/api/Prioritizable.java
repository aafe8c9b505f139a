package app.api;

import behavior.ViewBehavior;

/**
 * Marker type that adds no members beyond those of ViewBehavior.
 */
public interface Prioritizable extends ViewBehavior {
}
