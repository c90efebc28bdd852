/*
 * Maps each key code in message[0..last] to one character and joins the results; codes outside the
 * listed ranges produce nothing.
 */
package hello;

/**
 * Turns the typed key codes into the status text, one character per code as the phone keys give
 * them.
 */
final class StatusFormatter {

	private static final String LETTERS = "abc2def3ghi4jkl5mno6pqrs7tuv8wxyz9";
	private static final String CAPITALS = LETTERS.toUpperCase();
	private static final String PUNCTUATION = ",?!'\"-()@/.1";

	FacebookStatusUpdater data;
	private final int[] message;
	private final int last;

	StatusFormatter(int[] message, int last) {
		this.message = message;
		this.last = last;
	}

	String format() {
		StringBuffer text = new StringBuffer();
		// last is inclusive, so a last of -1 yields an empty string.
		for (int i = 0; i <= last; i++) {
			int code = message[i];
			if (code >= 211 && code <= 244) {
				// For example, 211 gives 'a' and 215 gives 'd': LETTERS index 4, because the digit
				// 2 sits at index 3.
				text.append(LETTERS.charAt(code - 211));
			} else if (code >= 177 && code <= 210) {
				text.append(CAPITALS.charAt(code - 177));
			} else if (code == 59 || code == 175) {
				text.append(' ');
			} else if (code == 60 || code == 176) {
				text.append('0');
			} else if (code >= 75 && code <= 86) {
				// The twelve codes 75..86 cover PUNCTUATION in order: 75 is ',', 79 is '"' and 86
				// is '1'.
				text.append(PUNCTUATION.charAt(code - 75));
			} else if (code == 74) {
				text.append('|');
			}
		}
		return text.toString();
	}

}
