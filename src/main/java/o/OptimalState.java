/*
 * Mutable record of a price, length, distance, match flags and two rep values, filled by one of
 * three setters. setNonMatch leaves isRep, rep0 and rep1 as they were.
 */
package o;

final class OptimalState {
	final CoderState state = new CoderState();
	final int[] reps = new int[4];
	int price;
	int length;
	int distance;
	boolean isMatch;
	boolean isRep;
	int rep0;
	int rep1;

	void setInfinitePrice() {
		price = 1073741824; // infinite price
	}

	void setNonMatch(final int p, final int l2, final int d2) {
		price = p;
		length = l2;
		distance = d2;
		isMatch = false;
	}

	void setRepMatch(final int p, final int len, final int difId, final int lookAhead, final int cur) {
		price = p;
		// Length counts the look-ahead, the rep length and one more: len 2 with lookAhead 3 gives
		// 6.
		length = lookAhead + len + 1;
		distance = cur;
		isMatch = true;
		isRep = true;
		rep0 = len;
		rep1 = difId;
	}

	void setShortRep(final int p, final int len, final int difId) {
		price = p;
		length = len + 1;
		distance = difId;
		isMatch = true;
		isRep = false;
	}
}
