/*
 * Query builder that adds a join between two nodes.
 */
package o;

import java.util.List;

public interface JoinBuilder extends QueryBuilder {
    JoinBuilder join(JoinNode node, List<JoinSegment> segments, JoinNode otherNode,
            GoalRow<JoinOption.Key<?>, ?> options);
}
