/*
 * Cursor-based scanner over a trimmed string, reading path data piece by piece: commands, numbers,
 * flags, lengths with units, quoted strings and function names. A single position indexes into the
 * text. Each read starts there and either advances past what it used or, for most reads, puts the
 * position back on failure, so a caller can try one read and fall back to another. Failure is
 * signalled by sentinels rather than exceptions: null, -1, NaN or Integer.MIN_VALUE. The
 * constructor calls reset; release clears the text, after which isLocked reports false.
 */
package fr.pcsoft.wdjava.ui.drawing;

import fr.pcsoft.wdjava.core.ConversionUtils;
import fr.pcsoft.wdjava.core.charset.StringUtils;

final class PathDataParser {
		private int				                length	= 0;
		protected int			                position = 0;
		private String                          text;

        public PathDataParser(final String input) {
            reset(input);
        }

        /**
         * Trims the input before storing it, so leading and trailing whitespace never reach the
         * readers; a null input fails on trim with a NullPointerException. The position restarts
         * at 0, so one parser can be reused for several strings.
         */
        public final void reset(final String text) {
            this.text = text.trim();
            this.length = this.text.length();
            this.position = 0;
        }

        public final void release() {
            this.text = null;
            this.length = 0;
            this.position = 0;
        }

        /**
         * True between reset and release, that is while a text is held.
         */
        public final boolean isLocked() {
            return text != null;
        }

        public final boolean isAtEnd() {
            return position >= length;
        }

        public final void skipWhitespace() {
            while (!isAtEnd() && StringUtils.isWhitespace(text.charAt(position))) {
                ++position;
            }
        }

        public final boolean consume(final char expected) {
            boolean result = false;
            if (!isAtEnd()) {
                char c = text.charAt(position);
                if (c == expected) {
                    ++position;
                    result = true;
                }
            }
            return result;
        }

        /**
         * Accepts whitespace, at most one comma, then more whitespace, and returns true only when
         * the comma was there. For "  , 3" the position ends on '3' and the result is true; for "
         * 3" it also ends on '3' but returns false.
         */
        public final boolean skipSeparator() {
            boolean result = false;
            skipWhitespace();
            if (consume(',')) {
                result = true;
                skipWhitespace();
            }
            return result;
        }

        /**
         * Returns the current character as an int and steps past it whatever it is, or -1 at the
         * end; isCommandNext is the check that it is a letter.
         */
        public final int nextCommand() {
            if (!isAtEnd()) {
                return text.charAt(position++);

            }
            return -1;
        }

        public final boolean isCommandNext() {
            return !isAtEnd() && isAsciiLetter(text.charAt(position));
        }

        /**
         * Tests the ASCII ranges 'a'..'z' (97-122) and 'A'..'Z' (65-90) only, so accented letters
         * and digits are rejected.
         */
        public final boolean isAsciiLetter(final int character) {
            return ((character >= 97 && character <= 122) || (character >= 65 && character <= 90));
        }


        /**
         * Consumes everything left and returns it, or null when nothing is left.
         */
        public String readRemaining() {
            String result;
            if (isAtEnd()) {
                result = null;
            }
            else {
                int start = position;
                position = length;
                result = text.substring(start);
            }
            return result;
        }

        /**
         * Returns the run from the position up to, but not including, the terminator, whitespace
         * or end of text, and leaves the position on the stop character. For "abc,d" with ',' it
         * returns "abc" with the position on ','. When the first character already stops the run,
         * it returns null without moving.
         */
        public final String readUntil(char terminator) {
            String result = null;

            if (!isAtEnd()) {
                int start = position;
                char c = text.charAt(start);

                if (StringUtils.isWhitespace(c) || c == terminator)
                    return null;

                // Parcourir jusqu'à vide, terminator, ou whitespace
                int cp = nextChar();
                while (cp != -1 && cp != terminator && !StringUtils.isWhitespace(cp)) {
                    cp = nextChar();
                }

                result = text.substring(start, position);
            }

            return result;
        }

        /**
         * Advances one character, then returns the character now under the position, or -1 once
         * the position has reached the end; at the end it does not move. The scanning loops rely
         * on this advance-then-peek order.
         */
        protected int nextChar() {
            if (!isAtEnd()) {
                position++;
                if (!isAtEnd()) {
                    return text.charAt(position);
                }
            }
            return -1;
        }

        /**
         * Reads letters, skips whitespace, and succeeds only if '(' follows, which it consumes:
         * "rotate (45)" returns "rotate" with the position on '4'. Otherwise the position goes
         * back to the start and null is returned. A text that starts directly with '(' yields an
         * empty name.
         */
        public final String readFunctionName() {
            String result = null;
            if (!isAtEnd()) {
                int start = position;
                int cp = text.charAt(position);

                while (isAsciiLetter(cp)) {
                    cp = nextChar();
                }

                int end = position;

                while (StringUtils.isWhitespace(cp)) {
                    cp = nextChar();
                }

                if (cp == '(') {
                    position++;
                    result = text.substring(start, end);
                }
                else {
                    position = start;
                }
            }
            return result;
        }

        /**
         * Peeks at the next run of non-whitespace characters without consuming it: the position is
         * restored before returning. The result is empty when the cursor is on whitespace or at
         * the end.
         */
        public final String readToken() {
            int start = position;
            while (!isAtEnd()) {
                char current = text.charAt(position);
                if (StringUtils.isWhitespace(current)) {
                    break;
                }
                ++position;
            }
            String token = text.substring(start, position);
            position = start;
            return token;
        }




        /**
         * Reads a string delimited by ' or " with no escape handling and returns its contents
         * without the quotes, leaving the position after the closing one: "'ab'c" gives "ab" with
         * the position on 'c'. An unclosed string restores the position and returns null.
         */
        public String readQuoted() {

            if (isAtEnd())
                return null;

            int start = position;
            char delimiter = text.charAt(position);

            if (delimiter != '\'' && delimiter != '"') {
                // Pas une chaîne entre guillemets
                return null;
            }

            int cp = nextChar();
            while (cp != -1 && cp != delimiter) {
                cp = nextChar();
            }

            if (cp == -1) {
                // Chaîne non fermée
                position = start;
                return null;
            }
            position++;
            return text.substring(start+1, position-1);
        }
        /**
         * Scans an optional sign, integer digits, a fraction and an exponent, with end marking the
         * last character of a complete number, then parses only that substring. For "-1.5e3x" it
         * parses "-1.5e3" and stops on 'x'. An exponent counts only when digits follow it, so "2e"
         * yields 2 and leaves the position on 'e'. When nothing numeric is found, such as a lone
         * sign, the position is restored and NaN is returned.
         */
        public final float nextFloat() {
            float value;
            if (isAtEnd()) {
                value = Float.NaN;
            }
            else {
                final int start = position;
                int end = position;
                int cp = text.charAt(position);

                if (cp == '-' || cp == '+') {
                    cp = nextChar();
                }
                if (Character.isDigit(cp)) {
                    end = position + 1;
                    for (cp = nextChar(); Character.isDigit(cp); cp = nextChar()) {
                        end = position + 1;
                    }
                }
                if (cp == '.') {
                    end = position + 1;
                    for (cp = nextChar(); Character.isDigit(cp); cp = nextChar()) {
                        end = position + 1;
                    }
                }
                if (cp == 'e' || cp == 'E') {
                    cp = nextChar();
                    if (cp == '-' || cp == '+') {
                        cp = nextChar();
                    }
                    if (Character.isDigit(cp)) {
                        end = position + 1;
                        for (cp = nextChar(); Character.isDigit(cp); cp = nextChar()) {
                            end = position + 1;
                        }
                    }
                }
                // The scan has moved the position; it goes back to the start so that a failed read
                // leaves the parser untouched.
                position = start;
                if (end == position) {
                    return Float.NaN;
                }

                final String s = text.substring(position, end);
                position = end;
                return (float) ConversionUtils.toDouble(s);
            }
            return value;
        }

        /**
         * Reads a float that may be preceded by a comma separator. On NaN the position goes back
         * to before the separator too, so ", x" leaves the comma for the next reader.
         */
        public final float nextOptionalFloat() {
            final int start = position;
            skipSeparator();
            final float value = nextFloat();
            if (Float.isNaN(value)) {
                position = start;
                return Float.NaN;
            }
            return value;
        }

        /**
         * Same scan as nextFloat, limited to a sign and digits; Integer.MIN_VALUE signals that no
         * digits were found, with the position restored.
         */
        public final int nextInt() {
            int value = 0;
            if (isAtEnd()) {
                value = Integer.MIN_VALUE;
            }
            else {
                final int start = position;
                int end = position;
                int cp = text.charAt(position);
                if (cp == '-' || cp == '+') {
                    cp = nextChar();
                }
                if (Character.isDigit(cp)) {
                    end = position + 1;
                    for (cp = nextChar(); Character.isDigit(cp); cp = nextChar()) {
                        end = position + 1;
                    }
                }
                position = start;
                if (end == position) {
                    return Integer.MIN_VALUE;
                }
                value = ConversionUtils.parseInt(text.substring(position, end));
                position = end;
            }
            return value;
        }

        /**
         * Reads exactly one '0' or '1' without skipping separators, so "10" yields 1 and then 0
         * over two calls; any other character gives -1 without moving.
         */
        public final int nextFlag() {
            if (isAtEnd()) {
                return -1;
            }
            final char c = text.charAt(position);
            if (c == '0' || c == '1') {
                ++position;
                return c - '0';
            }
            return -1;
        }

        /**
         * Recognises '%' or a two-character unit name looked up through
         * LengthUnit.getUnitFromName, and advances only on a match. With fewer than two characters
         * left and no '%', null is returned.
         */
        public final LengthUnit parseUnit() {
            if (isAtEnd()) {
                return null;
            }
            char cp = text.charAt(position);
            if (cp == '%') {
                position++;
                return LengthUnit.percent;
            }

            if (position + 2 <= length) {
                final LengthUnit unit = LengthUnit.getUnitFromName(text.substring(position, position + 2));
                if (unit != null)
                    position += 2;
                return unit;
            }


            return null;
        }

        /**
         * Reads a number immediately followed by an optional unit, with no whitespace between
         * them: "12" gives a unitless value, and "12px" carries a unit only if LengthUnit knows
         * "px". Returns null when no number starts here.
         */
        public final LengthValue nextLength() {
            float value = nextFloat();
            if (Float.isNaN(value))
                return null;

            LengthUnit unit = parseUnit();
            if (unit == null) {
                return new LengthValue(value);
            }
            return new LengthValue(value, unit);
        }

        /**
         * Case-sensitive exact match at the position, advancing past the literal only on a match;
         * the bounds check keeps the substring inside the text.
         */
        public final boolean consumeLiteral(final String literal) {
            final int len = literal.length();
            if (position <= text.length() - len) {
                final String sub = text.substring(position, position + len);
                if (sub.equals(literal)) {
                    position += len;
                    return true;
                }
            }
            return false;
        }

}
