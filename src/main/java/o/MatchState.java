/*
 * Mutable holder for matching progress: position fields, a list of StateItem entries and counters,
 * with index and count starting at 0, mark at -1 and oldMarks null; getters expose four values.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public class MatchState {
    int bound;
    int count = 0;
    int current;
    int end;
    int index = 0;
    final List<StateItem> items = new ArrayList();
    boolean matched;
    int mark = -1;
    int[] oldMarks = null;
    int size;
    int start;
    int offset;
    StateItem currentItem;

    public int getStart() {
        return this.start;
    }

    public int getEnd() {
        return this.end;
    }

    public int getIndex() {
        return this.index;
    }

    public int getCount() {
        return this.count;
    }
}
