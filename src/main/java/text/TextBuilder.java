package text;

/**
 * Small StringBuilder helpers: each starts a builder with the given strings.
 */
public final class TextBuilder {
    public static StringBuilder of(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder create(String s) {
        return of(s);
    }

    public static StringBuilder start(String s) {
        return of(s);
    }

    public static StringBuilder create(String a, String b) {
        return of(a).append(b);
    }

    public static StringBuilder concat(String a, String b) {
        return create(a, b);
    }

    /** Appends both strings to the builder and returns the whole text. */
    public static String concat(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
