/*
 * An abstract text style whose equality compares bold, color, size and typeface but ignores line
 * spacing and letter spacing. hashCode hashes the same four values, so equal styles hash alike.
 */
package app.textstyle;

import android.graphics.Typeface;

public abstract class TextStyle {

  public abstract boolean isBold();

  public abstract float getTextSize();

  public abstract int getTextColor();

  public abstract float getLineSpacingScale();

  public abstract float getLetterSpacing();

  public abstract Typeface getTypeface();

  @Override
  public boolean equals(Object object) {
    // A style with a null typeface never equals anything, not even itself.
    return object instanceof TextStyle
        && ((TextStyle) object).isBold() == isBold()
        && ((TextStyle) object).getTextColor() == getTextColor()
        && ((TextStyle) object).getTextSize() == getTextSize()
        && getTypeface() != null
        && getTypeface().equals(((TextStyle) object).getTypeface());
  }

  @Override
  public int hashCode() {
    return java.util.Objects.hash(isBold(), getTextColor(), getTextSize(), getTypeface());
  }
}
