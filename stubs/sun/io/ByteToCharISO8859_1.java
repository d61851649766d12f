/*
 * Stand-in for sun.io.ByteToCharISO8859_1, a converter class of old JDKs that no JDK or registry
 * serves now. Only the member EncodeTools calls: each byte is one ISO-8859-1 character.
 */
package sun.io;

public class ByteToCharISO8859_1 {
    public char[] convertAll(byte[] input) {
        char[] output = new char[input.length];
        for (int i = 0; i < input.length; i++) {
            output[i] = (char) (input[i] & 0xff);
        }
        return output;
    }
}
