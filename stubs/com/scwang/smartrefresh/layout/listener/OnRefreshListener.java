// Stand-in for SmartRefreshLayout 1.x (not served by any registry): callback for a pull-down refresh.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the user has pulled the content down far enough to refresh it.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
