/*
 * Reformats an EditText's text into groups of four characters separated by spaces as the user
 * types. beforeTextChanged clears the shared buffer and counts the current spaces. onTextChanged
 * copies the full new text into the buffer and decides whether to reformat. afterTextChanged
 * strips and reinserts spaces, writes the text back and restores the cursor. The three callbacks
 * must run in that order for each edit, and the instance keeps per-field state.
 */
package com.torrizo.safebox.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

final class SpacingTextWatcher implements TextWatcher {

    /**
     * The EditText to listen to.
     */
    final EditText editText;

    int previousLength;
    int currentLength;

    /**
     * This flag is set to true when spacing needs to be adjusted.
     */
    boolean pendingFormat = false;

    int cursorPosition = 0;

    /**
     * Holds the text being reformatted.
     */
    private StringBuffer digitsBuffer = new StringBuffer();

    private char[] chars;

    /**
     * Number of spaces in the text before the change.
     */
    int spaceCount = 0;

    /**
     * Creates the SpacingTextWatcher for the given EditText.
     *
     * @param editText EditText to manage spacing for
     */
    SpacingTextWatcher(EditText editText) {
        this.editText = editText;
        previousLength = 0;
        currentLength = 0;
    }

    // After the text changes, reformat if flag says text contents changed
    public void afterTextChanged(Editable e) {
        if (pendingFormat) {
            cursorPosition = editText.getSelectionEnd();
            int index = 0;
            // Removes every space. Index advances only when nothing was deleted, so adjacent
            // spaces are all caught.
            while (index < digitsBuffer.length()) {
                if (digitsBuffer.charAt(index) == ' ') {
                    digitsBuffer.deleteCharAt(index);
                    continue;
                }
                index++;
            }

            int spaceCount = 0;
            for (int i = 0; i < digitsBuffer.length(); i++) {
                // Each insertion lengthens the buffer, so slots 4, 9, 14 and so on get a space.
                // For example, 16 digits become "1234 5678 9012 3456", and exactly four digits get
                // no trailing space.
                if ((i + 1) % 5 == 0) {
                    digitsBuffer.insert(i, ' ');
                    spaceCount++;
                }
            }
            // The local count is compared with the field from beforeTextChanged. The cursor moves
            // right only when spaces were added; removed spaces leave it unchanged, and the clamp
            // below keeps it inside the text.
            if (spaceCount > this.spaceCount) {
                cursorPosition += (spaceCount - this.spaceCount);
            }
            chars = new char[digitsBuffer.length()];
            digitsBuffer.getChars(0, digitsBuffer.length(), chars, 0);
            String str = digitsBuffer.toString();
            if (cursorPosition > str.length()) {
                cursorPosition = str.length();
            } else if (cursorPosition < 0) {
                cursorPosition = 0;
            }
            // setText fires the three callbacks again. pendingFormat is still true at this point,
            // so the nested onTextChanged clears it and the nested afterTextChanged does nothing.
            // Resetting the flag before this call would make it recurse.
            editText.setText(str);
            Selection.setSelection(editText.getText(), cursorPosition);
            pendingFormat = false;
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        // Clearing the buffer here matters, because onTextChanged appends the whole new text
        // rather than the changed part.
        previousLength = s.length();
        if (digitsBuffer.length() > 0) {
            digitsBuffer.delete(0, digitsBuffer.length());
        }
        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentLength = s.length();
        digitsBuffer.append(s.toString());

        // A reformat is scheduled only when the length changed and the text is longer than three
        // characters. A same-length replacement or a short entry is left as typed.
        if (currentLength != previousLength && currentLength > 3 && !pendingFormat) {
            pendingFormat = true;
        } else {
            pendingFormat = false;
        }
    }
}
