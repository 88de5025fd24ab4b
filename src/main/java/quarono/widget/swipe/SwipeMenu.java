// The swipe-menu list widget of the camera screens, written from its callers: the items of one row's menu.
package quarono.widget.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one row's menu, in the order they are added; an item's index is its place here.
 */
public class SwipeMenu {

    /**
     * A live list: getMenuItems hands this list out, so changes made through it change the menu.
     * SwipeMenuListView reports a tapped button by its position here.
     */
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
