// Stand-in for SmartRefreshLayout (not served here): one listener for refresh and load-more.
package com.scwang.smartrefresh.layout.listener;

public interface OnMultiPurposeListener extends OnRefreshListener, OnLoadMoreListener {
}
