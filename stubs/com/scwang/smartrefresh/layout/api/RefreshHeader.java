// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a view shown above the content while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A header that {@link RefreshLayout} shows at its top while a refresh runs.
 */
public interface RefreshHeader {

    /** The view to show. */
    View getView();
}
