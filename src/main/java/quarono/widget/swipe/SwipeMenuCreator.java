// The swipe-menu list widget of the camera screens, written from its callers: makes the menu of a row.
package quarono.widget.swipe;

/**
 * Fills the menu that a row of {@link SwipeMenuListView} shows when swiped open.
 */
public interface SwipeMenuCreator {

    /**
     * Called with a fresh, empty menu each time a row's view is built.
     */
    void create(SwipeMenu menu);
}
