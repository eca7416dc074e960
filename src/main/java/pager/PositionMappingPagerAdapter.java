package pager;

/**
 * A pager adapter whose pager positions stand for other pages (a looping pager's): mapPosition
 * gives the real page of a pager position (SimpleViewPagerIndicator marks that one).
 */
public interface PositionMappingPagerAdapter {
    int mapPosition(int position);
}
