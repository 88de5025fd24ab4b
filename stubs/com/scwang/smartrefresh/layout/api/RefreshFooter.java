// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a view shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A footer that {@link RefreshLayout} shows at its bottom while more items load.
 */
public interface RefreshFooter {

    /** The view to show. */
    View getView();

    /** How the footer follows the pull before loading starts. */
    SpinnerStyle getSpinnerStyle();
}
