package utils;

import android.widget.TextView;

/**
 * Sets long text with extra line spacing (px) and letter spacing (hundredths of an em).
 */
public class TextFormatter {

    public static void format(TextView textView, String text, int lineSpacing, int letterSpacing) {
        textView.setText(text);
        textView.setLineSpacing(lineSpacing, 1.0f);
        textView.setLetterSpacing(letterSpacing / 100f);
    }
}
