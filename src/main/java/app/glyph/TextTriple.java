/*
 * Holds three final strings set by the constructor.
 */
package app.glyph;

public class TextTriple {
    public final String first;
    public final String second;
    public final String third;

    public TextTriple(String first, String second, String third, float fontSize) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
