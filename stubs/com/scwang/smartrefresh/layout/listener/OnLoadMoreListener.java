// Stand-in for SmartRefreshLayout 1.x (not served by any registry): callback for a pull-up load of the next page.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the user has pulled the end of the content up far enough to load more.
 */
public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
