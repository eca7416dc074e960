/*
 * Holds a version as an int array, reading major, minor and patch from its first three entries (-1
 * when absent) and keeping the rest as a pre-release list. Ordering checks use only major, minor
 * and patch; equality also compares the pre-release list and the runtime class.
 */
package o;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Version {
    public static final class Marker {
        private Marker() {}

        public Marker(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Marker MARKER = new Marker(null);

    private final int[] numbers;

    private final int major;

    private final int minor;

    private final int patch;

    /**
     * Entries after index 2; empty when there are three numbers or fewer.
     */
    private final List<Integer> preRelease;

    public final int major() {
        return this.major;
    }

    public final int minor() {
        return this.minor;
    }

    /**
     * Returns the array the constructor received; writes to it change toString but not major,
     * minor or patch, which were read once.
     */
    public final int[] numbers() {
        return this.numbers;
    }

    public Version(int... numbers) {
        Intrinsics.checkNotNullParameter(numbers, "numbers");
        this.numbers = numbers;
        Integer orNull = ArraysKt.getOrNull(numbers, 0);
        this.major = orNull == null ? -1 : orNull.intValue();
        Integer orNull2 = ArraysKt.getOrNull(numbers, 1);
        this.minor = orNull2 == null ? -1 : orNull2.intValue();
        Integer orNull3 = ArraysKt.getOrNull(numbers, 2);
        this.patch = orNull3 == null ? -1 : orNull3.intValue();
        this.preRelease = numbers.length > 3 ? CollectionsKt
                .toList(ArraysKt.asList(numbers).subList(3, numbers.length)) : CollectionsKt.emptyList();
    }

    protected final boolean isCompatibleWith(Version ourVersion) {
        Intrinsics.checkNotNullParameter(ourVersion, "ourVersion");
        // With major 0, only the same 0.minor is compatible, so 0.5 against 0.6 fails. Otherwise
        // majors must match and this minor must not exceed ours: 1.2 against 1.3 passes, against
        // 1.1 fails.
        return this.major == 0 ? ourVersion.major == 0 && this.minor == ourVersion.minor : this.major == ourVersion.major && this.minor <= ourVersion.minor;
    }

    public final boolean isAtLeast(Version version) {
        Intrinsics.checkNotNullParameter(version, "version");
        return isAtLeast(version.major, version.minor, version.patch);
    }

    public final boolean isAtLeast(int major, int minor, int patch) {
        // The first differing field among major, minor and patch decides, and an equal triple
        // counts as at least: 1.4.0 is at least 1.3.9, while 1.3.2 is not at least 1.3.5.
        return this.major > major ? true : this.major < major ? false : this.minor > minor ? true : this.minor < minor ? false : this.patch < patch ? false : true;
    }

    public final boolean isAtMost(int major, int minor, int patch) {
        return this.major < major ? true : this.major > major ? false : this.minor < minor ? true : this.minor > minor ? false : this.patch > patch ? false : true;
    }

    @Override
    public String toString() {
        int[] numbers = numbers();
        ArrayList arrayList = new ArrayList();
        // Stops at the first -1, so {1, 2, -1, 5} prints as 1.2, and an array starting with -1
        // prints unknown.
        for (int i : numbers) {
            if (!(i != -1)) {
                break;
            }
            arrayList.add(Integer.valueOf(i));
        }
        return arrayList.isEmpty() ? "unknown" : CollectionsKt
                .joinToString(arrayList, ".", "", "", -1, "...", null);
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && Intrinsics.areEqual(getClass(), obj.getClass()) && this.major == ((Version) obj).major && this.minor == ((Version) obj).minor && this.patch == ((Version) obj).patch && Intrinsics.areEqual(this.preRelease, ((Version) obj).preRelease);
    }

    @Override
    public int hashCode() {
        // Uses the same fields equals compares, so equal versions hash alike.
        int result = this.major;
        result += (result * 31) + this.minor;
        result += (result * 31) + this.patch;
        return result + (result * 31) + this.preRelease.hashCode();
    }
}
