package modulebase.ui.view.wheelview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel rows from an item layout with a TextView (or a plain TextView when the layout is 0); the
 * current item's text is drawn at maxSize sp, the others at minSize sp.
 */
public abstract class TextWheelAdapter {
    protected Context context;
    private int itemResource;
    private int itemTextResource;
    private int currentItem;
    private int maxSize;
    private int minSize;

    protected TextWheelAdapter(Context context, int itemResource, int itemTextResource, int currentItem,
                               int maxSize, int minSize) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.currentItem = currentItem;
        this.maxSize = maxSize;
        this.minSize = minSize;
    }

    public abstract int getItemCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * Id of the TextView inside the item layout.
     */
    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public View getItemView(int index, View cachedView, ViewGroup parent) {
        View view = cachedView;
        if (view == null) {
            view = itemResource == 0 ? new TextView(context)
                    : LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        TextView textView = itemTextResource == 0 ? (TextView) view : (TextView) view.findViewById(itemTextResource);
        textView.setText(getItemText(index));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == currentItem ? maxSize : minSize);
        return view;
    }
}
