package com.list.library.view.listener;

/**
 * Called by the refreshing lists: true for a pull-to-refresh, false for loading the next page.
 */
public interface OnLoadingListener {
    void onLoading(boolean isRefresh);
}
