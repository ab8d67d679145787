/*
 * A mutable TextStyle whose setters return this so calls can be chained, e.g. new
 * TextStyleImpl().setTextSize(16f).setBold(true). The defaults are line spacing 1.5,
 * Typeface.DEFAULT and zero letter spacing. Size, color and bold start at their zero values.
 */
package app.textstyle;

import android.graphics.Typeface;

public class TextStyleImpl extends TextStyle {

    /**
     * Fields are public, so they can be changed directly without going through the setters.
     */
    public boolean bold;
    public float textSize;
    public int textColor;
    public float lineSpacingScale = 1.5f;//行间距倍数
    /**
     * The non-null default matters because TextStyle.equals returns false whenever the typeface is
     * null.
     */
    public Typeface typeface = Typeface.DEFAULT;
    public float letterSpacing = 0f;

    @Override
    public float getLetterSpacing() {
        return letterSpacing;
    }

    @Override
    public float getLineSpacingScale() {
        return lineSpacingScale;
    }

    @Override
    public int getTextColor() {
        return textColor;
    }

    @Override
    public float getTextSize() {
        return textSize;
    }

    @Override
    public Typeface getTypeface() {
        return typeface;
    }

    @Override
    public boolean isBold() {
        return bold;
    }

    public TextStyleImpl setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public TextStyleImpl setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        return this;
    }

    public TextStyleImpl setLineSpacingScale(float lineSpacingScale) {
        this.lineSpacingScale = lineSpacingScale;
        return this;
    }

    public TextStyleImpl setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public TextStyleImpl setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public TextStyleImpl setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    @Override
    public String toString() {
        // Leaves out the typeface and letter spacing.
        return "TextStyleImpl{" +
            "isBold=" + bold +
            ", textSize=" + textSize +
            ", textColor=" + textColor +
            ", lineSpaceScale=" + lineSpacingScale +
            '}';
    }
}
