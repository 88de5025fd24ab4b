// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the refresh container as its listeners see it.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh container handed to refresh and load-more listeners.
 */
public interface RefreshLayout {

    /**
     * Ends the running refresh after delayed milliseconds: the header is hidden and the next
     * pull can start another refresh.
     */
    RefreshLayout finishRefresh(int delayed);
}
