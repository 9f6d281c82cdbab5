/*
 * Declares what a caller needs from a list adapter to draw and click a tag view: build and fill
 * the view, record and test a clickable area, and ask whether a position is shown, is a group
 * head, or has its group open.
 */
package com.list.library.callback;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public interface TagCallback {
    /**
     * 加载view
     */
    public View getTagView2(Context context);

    /**
     * 更新数据
     */
    public void updateTagData(int position, View view);

    /**
     * 设置触摸区域
     */
    public void setTouchArea(Rect touchArea, int position);

    /**
     * 显示还是隐藏
     */
    public boolean isShown(int position);

    /**
     * 点击事件
     */
    public boolean handleClick(int x, int y);

    /**
     * 是否在选择的组标中
     */
    public boolean isGroupHead(int position);

    /**
     * 是否在展示组中
     */
    public boolean isGroupOpen(int position);
}
