/*
 * Loads a native library when the class is initialised, building the library name at run time from
 * a small table, and declares one native method implemented there.
 */
package np.dcc.protect;

public class EntryPoint {
    private static short[] data = new short[]{4043, 4052, 4051, 4057, 4052, 4062, 4041, 4040, 4046};

    static {
        // Runs once at class initialisation, so the library is loaded before stub can be called.
        System.loadLibrary(decode(0, 9, 4029));
    }

    // XORs the values in [start, end) with the key.
    private static String decode(final int start, final int end, final int key) {
        // The result holds end minus start chars; start must not exceed end, and end must not
        // exceed data's length.
        final char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char) (data[start + i] ^ key);
        }
        String str = new String(chars);
        return str;
    }

    public static native void stub(int i);
}
