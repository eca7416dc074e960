/*
 * Collections.emptySet is shared and immutable, so a caller that adds to the returned set gets an
 * exception.
 */
package o;

import java.util.Collections;
import java.util.Set;

/**
 * {@link AttributesProvider}の空のインスタンス
 *
 * 空の{@link Set}を{@link #getAttributes()}から返す。
 *
 */
final class EmptyAttributesProvider implements AttributesProvider {
    @Override
    public Set<Attribute> getAttributes() {
        return Collections.emptySet();
    }
}
