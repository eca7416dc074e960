package ja.burhanrashid52.photoeditor;

import android.graphics.Typeface;

/**
 * The style of a text added in the editor: the text, its colour, background colour, gravity and
 * typeface (with the typeface's display name). Setters return the builder so they chain.
 */
public class StyleableTextBuilder {
    private String text;
    private int textColor;
    private int textBackgroundColor;
    private int gravity;
    private Typeface textStyle;
    private String typefaceName;

    public StyleableTextBuilder(String text) {
        this.text = text;
    }

    public String getText() { return text; }
    public int getTextColor() { return textColor; }
    public int getTextBackgroundColor() { return textBackgroundColor; }
    public int getGravity() { return gravity; }
    public Typeface getTextStyle() { return textStyle; }
    public String getTypefaceName() { return typefaceName; }

    public StyleableTextBuilder setText(String text) { this.text = text; return this; }
    public StyleableTextBuilder setTextColor(int color) { this.textColor = color; return this; }
    public StyleableTextBuilder setTextBackgroundColor(int color) { this.textBackgroundColor = color; return this; }
    public StyleableTextBuilder setGravity(int gravity) { this.gravity = gravity; return this; }
    public StyleableTextBuilder setTextStyle(Typeface typeface) { this.textStyle = typeface; return this; }
    public StyleableTextBuilder setTypefaceName(String name) { this.typefaceName = name; return this; }

    /** The add-text dialog's spelling of {@link #setTypefaceName}. */
    public StyleableTextBuilder setTyfaceName(String name) { return setTypefaceName(name); }
}
