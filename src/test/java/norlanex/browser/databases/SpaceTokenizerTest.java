/*
 * Pins SpaceTokenizer's limits: a token starts just after the last space before the cursor, or at
 * 0, and ends at the text's end. Terminating a token adds one space unless the text already ends
 * in one.
 */
package norlanex.browser.databases;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SpaceTokenizerTest {

    private final SpaceTokenizer tokenizer = new SpaceTokenizer();

    @Test
    public void tokensAreTheWordsBetweenSpaces() {
        assertEquals(3, tokenizer.findTokenStart("ab cd", 5));
        // With two spaces the start is 4, just after the second space.
        assertEquals(4, tokenizer.findTokenStart("ab  cd", 6));
        assertEquals(0, tokenizer.findTokenStart("abc", 3));
        assertEquals(3, tokenizer.findTokenStart("ab ", 3));
        assertEquals(5, tokenizer.findTokenEnd("ab cd", 3));
        assertEquals("ab ", tokenizer.terminateToken("ab").toString());
        assertEquals("ab ", tokenizer.terminateToken("ab ").toString());
    }
}
