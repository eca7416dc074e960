/*
 * Chooses the next symbol for the encoder: it returns a length and sets choice to -1 for a
 * literal, 0 to 3 for a repeat distance slot, or distance plus 4 for a new match. Repeat distances
 * are tried before the longest found match. A one-position lookahead search then decides whether a
 * literal now beats the match. The lookahead result stays in savedState for the next call.
 */
package o;

final class BtMatchFinder
    extends SymbolEncoder {
  private MatchList savedState = null;

  BtMatchFinder(EncoderOutput output, int firstProperty, int secondProperty, int thirdProperty, int windowSize, int extraBefore, int goodLength, int finderType, int searchDepth, BufferCache cache) {

    super(output, LzWindowFactory.create(windowSize, Math.max(extraBefore, 1), 272, goodLength, 273, finderType, searchDepth, cache), firstProperty, secondProperty, thirdProperty, windowSize, goodLength);
  }
  
  // true when smallDist is less than 1/128 of bigDist
  private boolean isShortDistance(int smallDist, int bigDist) {
    // For bigDist 20000, 20000 >>> 7 is 156, so a smallDist of 100 counts as short.
    return smallDist < bigDist >>> 7;
  }
  
  @Override
  final int nextSymbol() {
    // An aheadCount of -1 means no lookahead result is stored, so matches are searched here.
    if (aheadCount == -1) {
      savedState = findMatches();
    }
    choice = -1;
    
    int avail = Math.min(lzWindow.available(), 273);
    if (avail < 2) {
      return 1;
    }
    
    int bestLen = 0;
    int bestRep = 0;
    for (int rep = 0; rep < 4; rep++) {
      int len = lzWindow.matchLength(repeatDistances[rep], avail);
      if (len >= 2) { 
        if (len >= targetLength) {
          choice = rep;
          skipBytes(len - 1);
          return len;
        }
        if (len > bestLen) {
          bestRep = rep;
          bestLen = len;
        }
      }
    }
    int mainLen;
    int mainDist;
    if (savedState.count > 0) {
      mainLen = savedState.lengths[(savedState.count - 1)];
      mainDist = savedState.distances[(savedState.count - 1)];
      if (mainLen >= targetLength) {
        choice = (mainDist + 4);
        skipBytes(mainLen - 1);
        return mainLen;
      }
      
      // prefer a one byte shorter match when its distance is much shorter
      while ((savedState.count > 1) && 
        (mainLen == savedState.lengths[(savedState.count - 2)] + 1) && 
        (isShortDistance(savedState.distances[(savedState.count - 2)], mainDist)))
      {
        savedState.count -= 1;
        mainLen = savedState.lengths[(savedState.count - 1)];
        mainDist = savedState.distances[(savedState.count - 1)];
      }
      
      // A 2-byte match at distance 128 or more becomes a literal through the mainLen < 2 check
      // below.
      if ((mainLen == 2) && (mainDist >= 128)) {
        mainLen = 1;
      }
    } else {
      mainLen = 0;
      mainDist = 0;
    }
    
    // A repeat wins if it is within one byte of the main match, within two when mainDist is at
    // least 512, or within three when it is at least 32768. For example, bestLen 4, mainLen 6 and
    // mainDist 1000 pick the repeat.
    if ((bestLen >= 2) && ((bestLen + 1 >= mainLen) || ((bestLen + 2 >= mainLen) && (mainDist >= 512)) || ((bestLen + 3 >= mainLen) && (mainDist >= 32768)))) {
      choice = bestRep;
      skipBytes(bestLen - 1);
      return bestLen;
    }
    if ((mainLen < 2) || (avail <= 2)) {
      return 1;
    }
    savedState = findMatches();
    if (savedState.count > 0) {
      int newLen = savedState.lengths[(savedState.count - 1)];
      int newDist = savedState.distances[(savedState.count - 1)];
      // A match at the next position that is as long but closer, or clearly longer, turns this
      // position into a literal.
      if ((newLen >= mainLen) && (newDist < mainDist)) {
        return 1;
      }
      if (((newLen == mainLen + 1) && (!isShortDistance(mainDist, newDist))) || (newLen > mainLen + 1) || ((newLen + 1 >= mainLen) && (mainLen >= 3) && (isShortDistance(newDist, mainDist))))
      {
        return 1;
      }
    }
    int limit = Math.max(mainLen - 1, 2);
    for (int i = 0; i < 4; i++) {
      if (lzWindow.matchLength(repeatDistances[i], limit) == limit) {
        return 1;
      }
    }
    
    choice = (mainDist + 4);
    // Two less than mainLen is skipped because the lookahead search already advanced one byte.
    skipBytes(mainLen - 2);
    return mainLen;
  }
}
