// Stand-in for SmartRefreshLayout 1.x (not served by any registry): how a header or footer moves while pulled.
package com.scwang.smartrefresh.layout.constant;

/**
 * How a header or footer follows the pull: Translate slides it in, Scale grows it in place.
 */
public enum SpinnerStyle {
    Translate,
    Scale
}
