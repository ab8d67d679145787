/*
 * Formats a phone number while it is typed. A watcher attached to an EditText strips non-digits,
 * keeps the first 11 and rewrites the text with a space after the third and seventh digit.
 */
package p1;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

/**
 * Phone number input shown as "xxx xxxx xxxx" (at most 11 digits, 13 characters).
 */
public class PhoneInputFormatter {

    public static class PhoneInputWatcher extends TextWatcherAdapter {

        private final EditText editText;
        private boolean formatting;

        public PhoneInputWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The replace below fires this method again; the flag makes that nested call return at
            // once.
            if (formatting) {
                return;
            }
            String digits = s.toString().replaceAll("[^0-9]", "");
            if (digits.length() > 11) {
                digits = digits.substring(0, 11);
            }
            StringBuilder formatted = new StringBuilder();
            for (int i = 0; i < digits.length(); i++) {
                // For example, the digits 13812345678 become "138 1234 5678".
                if (i == 3 || i == 7) {
                    formatted.append(' ');
                }
                formatted.append(digits.charAt(i));
            }
            if (!formatted.toString().equals(s.toString())) {
                // In place, so the watchers after this one see the formatted text too.
                formatting = true;
                s.replace(0, s.length(), formatted);
                // Puts the cursor at the end, since the whole text was replaced.
                Selection.setSelection(s, s.length());
                formatting = false;
            }
        }
    }
}
