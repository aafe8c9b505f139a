/*
 * Four priority levels; ordinal order runs LOW to IMMEDIATE, so compareTo ranks IMMEDIATE highest.
 */
package app.download;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
