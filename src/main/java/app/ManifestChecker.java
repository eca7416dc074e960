/*
 * Compares the manifest of a jar file, whose path comes from a reflective call on the Context,
 * with a manifest parsed from an asset read through DecryptingInputStream. check has checkManifest
 * load and cache both manifests' entry maps, then compares each requested section name with
 * checkEntry and stops at the first mismatch. Each outcome is a CheckResult built from the
 * caller's code i and either i itself or i XORed with a small constant, so equal codes mean
 * success and the constant tells which test failed. Class, method and asset names are built at run
 * time by decode and decodeString. The static initializer sets keys and transactKey before any of
 * that runs.
 */
package app;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class ManifestChecker {
    public static CheckResult instance;
    public static final int MARKER;
    public static long clientTransactionKey;
    private static int stateA;
    private static int stateB;
    /**
     * 64-bit value that wrapStream splits into its high and low halves, each XORed with the
     * caller's int to form the two-int key for DecryptingInputStream.
     */
    private static long transactKey;
    /**
     * Key schedule for decode: entries 0 to 15 are XORed into the left half, one per round, and
     * entries 16 and 17 whiten the result; decode writes only to a clone of it.
     */
    private static int[] keys;
    private static int stateC = 1;
    private static int stateD;
    /**
     * Table read by decodeString: a start index comes from the first argument, and each byte read
     * is a step added to a running value.
     */
    public static final byte[] encoded = {35, -117, -17, -35, 14, -9, 15, -2, -5, -4, -53, 54, 13, 0, 7, -14, 10, 7, -69, 69, -12, 15, -68, 20, 51, 1, -13, 16, -38, 21, 14, -12, 7, -1, 14, 2, -10, 10};
    private final Context context;
    /**
     * Asset manifest sections keyed by name; null until assetEntries loads them, or after an
     * IOException, so a later call tries again.
     */
    private Map<String, Attributes> assetManifestEntries;
    /**
     * Jar manifest sections keyed by name, with the same null-until-loaded rule as
     * assetManifestEntries.
     */
    private Map<String, Attributes> manifestEntries;

    static {
        MARKER = 167;
        // initTransact and initKeys run here, before any decode or wrapStream call can read
        // transactKey or keys.
        initTransact();
        stateA = 0;
        stateB = 1;
        initKeys();
        clientTransactionKey = -1L;
        instance = null;
        int i = stateB + 15;
        stateA = i % 128;
        if ((i % 2 == 0 ? false : true) == true) {
            try {
                int i2 = 99 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public ManifestChecker(Context context) {
        this.context = context;
    }

    /**
     * Returns the first failing result: the whole-manifest test first, then each name in strArr in
     * order. An empty array yields success as long as both manifests loaded. Example: with i = 8
     * and a name whose attribute value differs, the result carries 8 and 11 (8 ^ 3).
     */
    public CheckResult check(String[] strArr, int i) {
        CheckResult checkManifest = checkManifest(i);
        // A manifest failed to load or is empty, so no entry is compared; this early return also
        // guarantees that both cached maps are non-null before checkEntry reads them.
        if (checkManifest.getExpected() != checkManifest.getActual()) {
            int i2 = stateB + 95;
            stateA = i2 % 128;
            int i3 = i2 % 2;
            return checkManifest;
        } else {
            int length = strArr.length;
            int i4 = 0;
            while (true) {
                boolean z = true;
                boolean z2;
                if (i4 < length) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                if (z2) {
                    int i5 = stateA + 3;
                    stateB = i5 % 128;
                    if (i5 % 2 != 0) {
                        z = false;
                    }
                    if (z) {
                        checkManifest = checkEntry(strArr[i4], i);
                        int value = checkManifest.getExpected();
                        int actual = checkManifest.getActual();
                        try {
                            int length1 = ((Object[]) null).length;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (value != actual) {
                            return checkManifest;
                        }
                    } else {
                        checkManifest = checkEntry(strArr[i4], i);
                        if (checkManifest.getExpected() != checkManifest.getActual()) {
                            return checkManifest;
                        }
                    }
                    i4++;
                    int i6 = stateB + 119;
                    stateA = i6 % 128;
                    int i7 = i6 % 2;
                } else {
                    // Every listed name matched; success carries i twice and no name.
                    checkManifest = new CheckResult(i, i, null);
                    int i8 = stateB + 99;
                    stateA = i8 % 128;
                    if (i8 % 2 != 0) {
                        try {
                            int length2 = ((Object[]) null).length;
                            return checkManifest;
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        return checkManifest;
                    }
                }
            }
        }
    }

    // Compares every attribute of the entry in the first manifest with the same entry in the asset manifest.
    private CheckResult checkEntry(String str, int i) {
        int i2 = stateB + 43;
        stateA = i2 % 128;
        Attributes attributes;
        if ((i2 % 2 != 0 ? 0 : 1) != 0) {
            // Reads the cached field directly instead of calling assetEntries, so it depends on
            // check having loaded both maps through checkManifest first; a name absent from the
            // asset manifest gives i ^ 2.
            attributes = this.assetManifestEntries.get(str);
            if (attributes == null) {
                return new CheckResult(i, i ^ 2, str);
            }
        } else {
            attributes = this.assetManifestEntries.get(str);
            int i3;
            try {
                int i4 = 56 / 0;
                i3 = attributes != null ? 26 : 35;
            } catch (Throwable e) {
                throw e;
            }
            if (i3 != 26) {
                return new CheckResult(i, i ^ 2, str);
            }
        }
        int i5 = stateA + 33;
        stateB = i5 % 128;
        if ((i5 % 2 == 0 ? 8 : 25) != 25) {
            int size = attributes.size();
            try {
                int i6 = 69 / 0;
            } catch (Throwable e) {
                throw e;
            }
            if (size == 0) {
                return new CheckResult(i, i ^ 2, str);
            }
        } else if (attributes.size() == 0) {
            return new CheckResult(i, i ^ 2, str);
        }
        // The jar manifest's section for the same name; if it is missing or empty the method ends
        // with i ^ 1.
        Attributes attributes2 = this.manifestEntries.get(str);
        if (attributes2 != null) {
            int i9 = stateA + 69;
            stateB = i9 % 128;
            int i10 = i9 % 2;
            if (attributes2.size() != 0) {
                // Iterates over the jar section's attributes only, so attributes found only in the
                // asset section are ignored and cause no failure.
                Iterator<Map.Entry<Object, Object>> it2 = attributes2.entrySet().iterator();
                while (true) {
                    if (!(it2.hasNext())) {
                        break;
                    }
                    int i11 = stateA + 29;
                    stateB = i11 % 128;
                    int i12 = i11 % 2;
                    Map.Entry<Object, Object> entry2 = it2.next();
                    Object key = entry2.getKey();
                    Object value3 = entry2.getValue();
                    // Keys of an Attributes map are Attributes.Name, so the cast holds; getValue
                    // returns null when the asset section lacks the attribute, which gives i ^ 4.
                    String value4 = attributes.getValue((Attributes.Name) key);
                    if (value4 == null) {
                        return new CheckResult(i, i ^ 4, str);
                    }
                    // A differing value gives i ^ 3, and the return ends the loop, so later
                    // attributes are not examined.
                    if (!value4.equals(value3)) {
                        return new CheckResult(i, i ^ 3, str);
                    }
                }
                // Reached only when the jar section is non-empty and every one of its attributes
                // matched.
                return new CheckResult(i, i, null);
            }
        }
        return new CheckResult(i, i ^ 1, str);
    }

    /**
     * Loads the jar manifest first and reads the asset manifest only if the jar one has entries.
     * Codes: i ^ 5 when the jar entries are null or empty, i ^ 6 when the asset entries are,
     * otherwise i twice. With i = 8 the failures are 13 and 14.
     */
    private CheckResult checkManifest(int i) {
        CheckResult result;
        Map<String, Attributes> manifestEntries2 = manifestEntries();
        if (manifestEntries2 != null) {
            int i2 = stateA + 45;
            stateB = i2 % 128;
            int i3 = i2 % 2;
            if (manifestEntries2.size() == 0) {
                result = new CheckResult(i, i ^ 5, null);
            } else {
                Map<String, Attributes> assetEntries = assetEntries();
                if ((assetEntries != null ? 1 : 0) != 0) {
                    if (assetEntries.size() != 0) {
                        result = new CheckResult(i, i, null);
                        int i4 = stateA + 89;
                        stateB = i4 % 128;
                        int i5 = i4 % 2;
                    } else {
                        result = new CheckResult(i, i ^ 6, null);
                    }
                } else {
                    result = new CheckResult(i, i ^ 6, null);
                }
            }
        } else {
            result = new CheckResult(i, i ^ 5, null);
        }
        return result;
    }

    /**
     * Loads once and caches; an IOException leaves the field null so the next call tries again,
     * while any other throwable passed on by rethrow reaches the caller.
     */
    private Map<String, Attributes> manifestEntries() {
        int i = stateB + 21;
        stateA = i % 128;
        int i2 = i % 2;
        if (this.manifestEntries == null) {
            try {
                this.manifestEntries = loadSourceDirModeApi26(this.context).getEntries();
            } catch (IOException e) {
                // entries stay null
            }
        }
        Map<String, Attributes> map = this.manifestEntries;
        int i3 = stateA + 55;
        stateB = i3 % 128;
        int i4 = i3 % 2;
        return map;
    }

    /**
     * Same lazy load-and-cache rule as manifestEntries, applied to the asset manifest.
     */
    private Map<String, Attributes> assetEntries() {
        int i = stateB;
        int i2 = i + 99;
        stateA = i2 % 128;
        int i4 = i2 % 2;
        if ((this.assetManifestEntries == null ? 69 : 96) == 69) {
            try {
                this.assetManifestEntries = loadAssetManifest(this.context).getEntries();
            } catch (IOException e) {
                // entries stay null
            }
        }
        Map<String, Attributes> map = this.assetManifestEntries;
        int i3 = stateB + 97;
        stateA = i3 % 128;
        if ((i3 % 2 == 0) ? true : false) {
            return map;
        }
        try {
            int i5 = 60 / 0;
            return map;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Opens the file whose path a reflectively called method of the context returns and reads its manifest.
    private static Manifest loadSourceDirModeApi26(Context context2) throws IOException {
        try {
            int i = stateB + 37;
            stateA = i % 128;
            int i1 = i % 2;
            int i3 = stateB + 25;
            stateA = i3 % 128;
            int i4 = i3 % 2;
            String str;
            try {
                // The second argument to decode is how many decoded characters are kept.
                Class<?> cls = Class.forName(decode(new int[]{507758073, 995419590, 192634254, -1146161946,
                        -494912198, 230161404, 376915116, 825803786, 1122106000, -1946636505, 1500675023, -415313655},
                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 23));
                String methodName = decode(new int[]{-1201313149, -1262832721, 2140803803, 1190332705,
                        1662902199, 387511939, -1126476380, -2101115273, 461004404, 629007680},
                        18 - TextUtils.getOffsetBefore("", 0));
                // Invokes a public no-argument method on the context; its String result is used as
                // the path of a jar file.
                str = (String) cls.getMethod(methodName, (Class<?>[]) null).invoke(context2, (Object[]) null);
            } catch (Throwable th) {
                // Reflective invocation wraps the invoked method's own exception in
                // InvocationTargetException, so the cause, when present, is thrown to surface the
                // real failure.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // Only the manifest is needed, and it is fully parsed before the finally block closes
            // the jar.
            JarFile jarFile = new JarFile(str);
            try {
                return jarFile.getManifest();
            } finally {
                jarFile.close();
            }
        } catch (Throwable th2) {
            // rethrow passes every throwable up unchanged, so an IOException reaches the caller as
            // declared and unchecked errors are not wrapped.
            throw rethrow(th2);
        }
    }

    private static Manifest loadAssetManifest(Context context2) throws IOException {
        try {
            int i = stateD + 49;
            stateC = i % 128;
            int i2 = i % 2;
            AssetManager assets = context2.getAssets();
            byte[] bArr = encoded;
            // Asset name built from three bytes of the encoded table; the class and method names
            // below are built the same way.
            String decodeString = decodeString((byte) bArr[25], (byte) bArr[13], (byte) bArr[12]);
            int i3 = stateD + 75;
            stateC = i3 % 128;
            int i4 = i3 % 2;
            InputStream inputStream;
            try {
                Object[] args = {decodeString};
                byte b = (byte) encoded[25];
                Class<?> cls = Class.forName(decodeString(b, (byte) (b | 30), (byte) encoded[4]));
                byte b3 = (byte) encoded[13];
                // Calls a one-String-argument method on the AssetManager with the decoded name and
                // expects an InputStream back.
                inputStream = (InputStream) cls.getMethod(decodeString(b3, (byte) (b3 + 3), (byte) encoded[13]), String.class).invoke(assets, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // The wrapper below starts reading after the first five bytes of the asset.
            inputStream.skip(5);
            InputStream wrapStream = wrapStream(inputStream, new byte[]{0, 0, 0, 0, 0, 0, 0, 0}, 2 - View.getDefaultSize(0, 0), ExpandableListView.getPackedPositionChild(0L) - 258760009, 8 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
            Manifest manifest;
            try {
                // Manifest reads the whole stream in its constructor, so closing the wrapper
                // afterwards, or after a parse failure, loses nothing.
                manifest = new Manifest(wrapStream);
            } finally {
                wrapStream.close();
            }
            int i6 = stateC + 15;
            stateD = i6 % 128;
            int i7 = i6 % 2;
            int i8 = stateA + 85;
            stateB = i8 % 128;
            int i9 = i8 % 2;
            return manifest;
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    // Feistel decryption of an encoded string, truncated to the given length.
    private static String decode(int[] iArr, int i) {
        char[] cArr;
        char[] cArr2 = new char[4];
        char[] cArr3 = new char[(iArr.length * 2)];
        // CipherState keeps index, left and right in shared static fields, so the whole decode
        // runs under its lock to keep concurrent calls from overwriting each other's state.
        synchronized (o.CipherState.lock) {
            // scramble receives this copy, so whatever it does never reaches keys and every call
            // starts from the same schedule.
            int[] iArr2 = (int[]) keys.clone();
            o.CipherState.index = 0;
            // Consumes two ints per block and reads index + 1, so iArr must have an even length;
            // splitting each int into two unsigned chars and recombining them gives back the same
            // 32 bits as a half.
            while (o.CipherState.index < iArr.length) {
                cArr2[0] = (char) (iArr[o.CipherState.index] >> 16);
                cArr2[1] = (char) iArr[o.CipherState.index];
                cArr2[2] = (char) (iArr[o.CipherState.index + 1] >> 16);
                cArr2[3] = (char) iArr[o.CipherState.index + 1];
                o.CipherState.left = (cArr2[0] << 16) + cArr2[1];
                o.CipherState.right = (cArr2[2] << 16) + cArr2[3];
                o.CipherState.scramble(iArr2);
                // Sixteen rounds: XOR round key i2 into left, mix round(left) into right, then
                // swap the halves.
                for (int i2 = 0; i2 < 16; i2++) {
                    o.CipherState.left ^= iArr2[i2];
                    o.CipherState.right = o.CipherState.round(o.CipherState.left) ^ o.CipherState.right;
                    int i3 = o.CipherState.left;
                    o.CipherState.left = o.CipherState.right;
                    o.CipherState.right = i3;
                }
                // Undoes the last round's swap, then whitens with entries 16 and 17, which is why
                // the schedule has 18 entries.
                int i4 = o.CipherState.left;
                o.CipherState.left = o.CipherState.right;
                o.CipherState.right = i4;
                o.CipherState.right ^= iArr2[16];
                o.CipherState.left ^= iArr2[17];
                int i5 = o.CipherState.left;
                int i6 = o.CipherState.right;
                cArr2[0] = (char) (o.CipherState.left >>> 16);
                cArr2[1] = (char) o.CipherState.left;
                cArr2[2] = (char) (o.CipherState.right >>> 16);
                cArr2[3] = (char) o.CipherState.right;
                o.CipherState.scramble(iArr2);
                // Output positions use index * 2 because index advances by two ints per block
                // while each block yields four chars. Example: the block at index 2 fills chars 4
                // to 7.
                cArr3[o.CipherState.index * 2] = cArr2[0];
                cArr3[(o.CipherState.index * 2) + 1] = cArr2[1];
                cArr3[(o.CipherState.index * 2) + 2] = cArr2[2];
                cArr3[(o.CipherState.index * 2) + 3] = cArr2[3];
                o.CipherState.index += 2;
            }
            // Keeps the first i chars, so i must not exceed twice iArr.length. Example: 12 ints
            // give 24 chars, of which the first i are returned.
            cArr = new char[i];
            System.arraycopy(cArr3, 0, cArr, 0, i);
        }
        return new String(cArr);
    }

    /**
     * Splits transactKey into its high and low 32 bits, XORs each with i2, and passes that two-int
     * key to DecryptingInputStream with bArr, i3, a flag true when i3 is at most 6, and i.
     */
    private static InputStream wrapStream(InputStream inputStream, byte[] bArr, int i, int i2, int i3) throws IOException {
        int[] iArr = new int[2];
        long j = ManifestChecker.transactKey;
        iArr[0] = ((int) (j >>> 32)) ^ i2;
        iArr[1] = i2 ^ ((int) j);
        return new DecryptingInputStream(inputStream, iArr, bArr, i3, i3 <= 6, i);
    }

    // Builds a string of s + 1 characters by walking the encoded table.
    private static String decodeString(byte b, short s, byte b2) {
        // The output has s + 1 bytes. The first is 111 - b2, and each later one adds encoded[next]
        // - 1 to the previous. The table index starts at 34 - b * 31 and advances before each
        // read. Example: b = 1 starts the index at 3, so the second byte uses encoded[4].
        int i = s + 1;
        byte[] bArr = encoded;
        int i2 = 34 - b * 31;
        int i3 = 111 - b2;
        byte[] bArr2 = new byte[i];
        int i4 = 0;
        if (bArr == null) {
            i3 = i3 + i2 - 1;
        }
        while (true) {
            bArr2[i4] = (byte) i3;
            i4++;
            i2++;
            if (i4 == i) {
                // This String constructor puts the given 0 in each char's high byte, so every char
                // is its byte's unsigned value, 0 to 255.
                return new String(bArr2, 0);
            }
            i3 = i3 + bArr[i2] - 1;
        }
    }

    static void initKeys() {
        keys = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    static void initTransact() {
        transactKey = -6410285671760124849L;
    }

    /**
     * Erasure makes the cast to T unchecked, so any throwable, checked or not, leaves without
     * being wrapped or declared. The RuntimeException return type only lets callers write throw
     * rethrow(...) so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
