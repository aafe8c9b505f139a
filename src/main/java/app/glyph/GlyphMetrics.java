/*
 * Holds a text string with its width and height; carriageReturn is a single static, non-final
 * string shared across the program.
 */
package app.glyph;

public class GlyphMetrics {
    public static String carriageReturn = "\r";
    public final String text;
    public final float width;
    public final float height;


    public GlyphMetrics(String text, float width, float height) {
        this.text = text;
        this.height = height;
        this.width = width;
    }
}
