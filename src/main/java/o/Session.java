/*
 * Declares a positioned node in a parent tree, exposing its base session, graphs, index, cycle and
 * items.
 */
package o;

import java.util.Collection;
import java.util.List;

public interface Session extends Parent, Positioned {
    Session withPosition(Position position);
    Session getBase();

    @Override
    Collection<? extends Session> getChildren();
    Graph getRootGraph();
    Graph getGraph();
    Index getIndex();
    Cycle getCycle();

    List<Item> getItems();
}
