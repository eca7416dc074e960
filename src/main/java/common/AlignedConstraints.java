/*
 * Declares a node with typed-key lookup, path searches filtered by a label transform, child
 * listing and style queries. Its nested helper checks its arguments and then hands the node to a
 * visitor.
 */
package common;

import java.util.Collection;
import java.util.List;

public interface AlignedConstraints
extends Node {
    public <T> T accept(TypedKey<T> key);

    public Collection<NodePath> findAll(NodePath path, Transform<? super Label, Boolean> filter);

    public List<AlignedConstraints> getChildren();

    public Defaults getMaxHeight();

    public NodeView getVerticalStyle(NodePath path);

    public boolean isChildOf(AlignedConstraints other);

    public static final class Visitors {
        /**
         * Passes the node and the caller's data straight to visitor.visit and returns whatever the
         * visitor returns.
         */
        public static <R, D> R accept(AlignedConstraints alignedConstraints, Visitor<R, D> visitor, D data) {
            // Each argument is checked before use, so a null node or visitor is rejected here
            // rather than inside the visitor.
            ParamChecks.notNull(alignedConstraints, "this");
            ParamChecks.notNull(visitor, "visitor");
            return visitor.visit(alignedConstraints, data);
        }

        public static Node getRoot(AlignedConstraints alignedConstraints) {
            ParamChecks.notNull(alignedConstraints, "this");
            return null;
        }
    }

}
