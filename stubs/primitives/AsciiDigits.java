// Stand-in for Guava's Longs.AsciiDigits (private there): the digit value of each ASCII character in radix
// up to 36, -1 for other characters.
package primitives;

public final class AsciiDigits {
    public static final byte[] table = new byte[128];

    static {
        java.util.Arrays.fill(table, (byte) -1);
        for (int i = 0; i < 10; i++) {
            table['0' + i] = (byte) i;
        }
        for (int i = 0; i < 26; i++) {
            table['A' + i] = (byte) (10 + i);
            table['a' + i] = (byte) (10 + i);
        }
    }

    private AsciiDigits() {
    }
}
