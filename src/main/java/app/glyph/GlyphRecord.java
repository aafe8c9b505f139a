/*
 * Records a character's shape groups, advance, font family and style, and hashes it by character,
 * style and family through a static helper that needs no instance.
 */
package app.glyph;

import com.airbnb.lottie.model.content.ShapeGroup;

import java.util.List;

public class GlyphRecord {
    public final List<ShapeGroup> glyphs;
    public final char symbol;
    public final double advance;
    public final String fontFamily;
    public final String fontStyle;

    public GlyphRecord(List<ShapeGroup> glyphs, char symbol, double size, double advance, String fontFamily, String fontStyle) {
        this.glyphs = glyphs;
        this.symbol = symbol;
        this.advance = advance;
        this.fontFamily = fontFamily;
        this.fontStyle = fontStyle;
    }

    public static int computeHash(char c, String style, String family) {
        // For c = 'A' (65) this is (style.hashCode() + 2015) * 31 + family.hashCode(), wrapping on
        // int overflow; a null style or family throws NullPointerException.
        return ((style.hashCode() + ((0 + c) * 31)) * 31) + family.hashCode();
    }

    @Override
    public int hashCode() {
        return computeHash(this.symbol, this.fontStyle, this.fontFamily);
    }
}
