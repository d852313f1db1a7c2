/*
 * A forward-only cursor for hand parsing. peek and consume work on one character, readUntil and
 * readNonEmpty take a run of matching characters, and each read first checks that the position
 * lies inside the text. parse differs: it strips a number prefix and stores the detected radix in
 * the position field.
 */
package unnamed;

import com.google.common.base.CharMatcher;
import com.google.common.base.Preconditions;

public final class StringCursor {
	public final String text;
	public int position;

	public StringCursor(String text) {
		this.position = 0;
		this.text = text;
	}

	public StringCursor(String text, int position) {
		this.position = 0;
		this.text = text;
		this.position = position;
	}

	/** Strips a hex, octal or decimal prefix; the returned cursor carries the radix in its position. */
	public static StringCursor parse(String input) {
		if (input.length() == 0) {
			throw new NumberFormatException("empty string");
		} else {
			char first = input.charAt(0);
			int radix;
			if (!input.startsWith("0x") && !input.startsWith("0X")) {
				// '#' means hex, e.g. "#ff" gives text "ff" with radix 16; a leading '0' followed
				// by more characters means octal, e.g. "017" gives "17" with radix 8, while "0"
				// alone stays decimal.
				if (first == 35) {
					input = input.substring(1);
					radix = 16;
				} else if (first == 48 && input.length() > 1) {
					input = input.substring(1);
					radix = 8;
				} else {
					radix = 10;
				}
			} else {
				input = input.substring(2);
				radix = 16;
			}

			return new StringCursor(input, radix);
		}
	}

	public void consume(char expected) {
		Preconditions.checkState(this.hasRemaining());
		Preconditions.checkState(this.peek() == expected);
		++this.position;
	}

	public String readNonEmpty(CharMatcher matcher) {
		int start = this.position;
		String token = this.readUntil(matcher);
		// Fails when not one character matched.
		Preconditions.checkState(this.position != start);
		return token;
	}

	/** Reads characters while they match the given matcher. */
	public String readUntil(CharMatcher matcher) {
		Preconditions.checkState(this.hasRemaining());
		int start = this.position;
		// indexIn returns -1 when all remaining characters match, making position negative;
		// hasRemaining is then false, so the whole tail is returned and the cursor counts as
		// exhausted. E.g. "12a" with a digit matcher stops at 2 and returns "12".
		this.position = matcher.negate().indexIn(this.text, start);
		return this.hasRemaining() ? this.text.substring(start, this.position) : this.text.substring(start);
	}

	public boolean hasRemaining() {
		int current = this.position;
		boolean remaining;
		// A negative position comes from readUntil reading to the end.
		if (current < 0) {
			remaining = false;
		} else {
			remaining = current < this.text.length();
		}

		return remaining;
	}

	public char peek() {
		Preconditions.checkState(this.hasRemaining());
		return this.text.charAt(this.position);
	}
}
