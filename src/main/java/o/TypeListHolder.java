/*
 * Holds the type proxies from a type table and returns them by index. When
 * typeTable.onNavigationEvent() is true, each proxy at or after the index from typeTable.value()
 * is replaced by proxy.INotificationSideChannel$Stub().getActivityToken(true).value(), and earlier
 * ones are kept unchanged.
 */
package o;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import java.util.List;

public final class TypeListHolder {
    private final List<setEditorAbsoluteY.Proxy> proxies;

    public TypeListHolder(setEditorAbsoluteY.mayLaunchUrl typeTable) {
        GuidelineReference.getActivityToken(typeTable, "typeTable");
        List<setEditorAbsoluteY.Proxy> types = typeTable.onMessageChannelReady();
        if (typeTable.onNavigationEvent()) {
            int startIndex = typeTable.value();
            List<setEditorAbsoluteY.Proxy> originalTypes = typeTable.onMessageChannelReady();
            GuidelineReference.ClientTransaction(originalTypes, "typeTable.typeList");
            types = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(originalTypes, 10));
            int i = 0;
            for (setEditorAbsoluteY.Proxy proxy : originalTypes) {
                // Throws once the counter has wrapped past Integer.MAX_VALUE.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                // For startIndex = 2 and five proxies, entries 0 and 1 stay unchanged and entries
                // 2, 3 and 4 are rebuilt.
                if (i >= startIndex) {
                    proxy = proxy.INotificationSideChannel$Stub().getActivityToken(true).value();
                }
                types.add(proxy);
                i++;
            }
        }
        GuidelineReference.ClientTransaction(types, "run {\n        val origin… else originalTypes\n    }");
        this.proxies = types;
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException from List.get.
     */
    public final setEditorAbsoluteY.Proxy getProxy(int i) {
        return this.proxies.get(i);
    }
}
