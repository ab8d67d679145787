/*
 * Items are equal whenever their getType values match, whatever else differs.
 */
package app.textstyle;

public abstract class TypedItem {
  public abstract int getType();

  @Override
  public boolean equals(Object item) {
    return item instanceof TypedItem && ((TypedItem) item).getType() == getType();
  }
}
