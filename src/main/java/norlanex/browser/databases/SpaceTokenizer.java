/*
 * Splits autocomplete input on spaces: a token runs from just after the last space before the
 * cursor to the text's end, and a finished completion gets one trailing space.
 */
package norlanex.browser.databases;

import android.widget.MultiAutoCompleteTextView;

public class SpaceTokenizer implements MultiAutoCompleteTextView.Tokenizer {
 
    public int findTokenStart(CharSequence text, int cursor) {
        int i = cursor;
        while (i > 0 && text.charAt(i - 1) != ' ') {
            i--;
        }
        while (i < cursor && text.charAt(i) == ' ') {
            i++;
        }
        return i;
    
    }

    /**
     * The end ignores start, so any trailing text counts as part of the token.
     */
    public int findTokenEnd(CharSequence text, int start) {
        return text.length();
    }
   
    public CharSequence terminateToken(CharSequence text) {
        return (text.charAt(text.length()-1)==' ')?text:text+" ";
    }
    
}
