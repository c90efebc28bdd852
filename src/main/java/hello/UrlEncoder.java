/*
 * Percent-encodes a string for use in a URL: ASCII letters and digits pass through, each character
 * found in a fixed set becomes '%' plus two uppercase hex digits, and every other character,
 * including non-ASCII ones, is copied unchanged.
 */
package hello;

public final class UrlEncoder
{

    static
    {
        char ori_char[] = {
            '|', '\n', '~'
        };
    }

    /**
     * Maps a value 0..15 to '0'..'9' or 'A'..'F'; for example, 12 gives 'A' + 2 = 'C'.
     */
    private static char toHexDigit(int i)
    {
        char c = (char)('A' + (i - 10));
        if(i < 10)
            c = (char)(i + '0');
        return c;
    }

    public static String encode(String s)
    {
        StringBuffer stringbuffer = new StringBuffer();
        // A null s fails here with a NullPointerException, and an empty s returns an empty string.
        int l = s.length();
        for(int j = 0; j < l; j++)
        {
            char c;
            if((c = s.charAt(j)) >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z')
            {
                stringbuffer.append(c);
                continue;
            }
            int i;
            if((i = " \"#%+<>[\\]^`{|}".indexOf(c)) >= 0)
            {
                stringbuffer.append('%');
                // The high and low nibbles of the low byte give the two digits; for example, a
                // space (0x20) becomes "%20".
                stringbuffer.append(toHexDigit((c & 0xf0) >> 4));
                stringbuffer.append(toHexDigit(c & 0xf));
            } else
            {
                stringbuffer.append(c);
            }
        }

        return stringbuffer.toString();
    }

}
