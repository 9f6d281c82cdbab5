/*
 * Wheel picker for a price in yuan. initViews loads the choices with loadPriceOptions, shows five
 * rows at a time and starts on the third entry when more than two exist, otherwise on the first.
 * Every wheel change copies the current entry into selectedPrice. The confirm view hands that
 * string to PriceSelectListener and closes, while the other view only closes.
 */
package dranodor.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import modulebase.ui.popup.base.PopupCallbacks;
import modulebase.ui.view.wheelview.OnWheelChangedListener;
import modulebase.ui.view.wheelview.WheelView;
import modulebase.ui.view.wheelview.adapter.TextWheelAdapter;

import com.library.baseui.util.number.NumberParser;

import modulebase.utils.other.DataCache;
import dranodor.AppRes;

/**
 * 描述：价格选择
 */
public class PricePopup extends PopupCallbacks implements View.OnClickListener {

    private PriceAdapter priceAdapter;
    /**
     * Price string as listed, without the 元 suffix shown on the wheel.
     */
    private String selectedPrice;
    private PriceSelectListener priceSelectListener;

    public PricePopup(Activity context) {
        super(context);
    }

    @Override
    protected void initViews() {
        setContentView(AppRes.Layout.popup_view_dapt_price);

        findView(AppRes.Id.option_confirm_tv).setOnClickListener(this);
        findView(AppRes.Id.option_call_tv).setOnClickListener(this);

        List<String> prices = loadPriceOptions();

        priceAdapter = new PriceAdapter(activity, prices, -1);
        WheelView priceWheel = (WheelView) findView(AppRes.Id.price_view);
        priceWheel.setVisibleItems(5);
        priceWheel.setViewAdapter(priceAdapter);

        // The list is never empty because loadPriceOptions falls back to fixed values, so index 0
        // always exists; with the fallback list the wheel starts on 10.
        if (prices.size() > 2) {
            priceWheel.setCurrentItem(2);
            selectedPrice = prices.get(2);
        } else {
            priceWheel.setCurrentItem(0);
            selectedPrice = prices.get(0);
        }

        priceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Reads the wheel's current item rather than newValue and looks it up in the
                // adapter's list, which is the list built above.
                selectedPrice = priceAdapter.prices.get(wheel.getCurrentItem());
            }
        });
    }

    public void setOnPriceSelectListener(PriceSelectListener listener) {
        priceSelectListener = listener;
    }

    private class PriceAdapter extends TextWheelAdapter {

        List<String> prices;

        protected PriceAdapter(Context context, List<String> prices, int currentItem) {
            super(context, AppRes.Layout.item_birth_year, 0, currentItem, 14, 14);
            this.prices = prices;
            setItemTextResource(AppRes.Id.tempValue);
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            return super.getItemView(index, cachedView, parent);
        }

        @Override
        public int getItemCount() {
            return prices.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Appends 元 for display only, so "5.0" shows as 5.0元.
            return ((prices).get(index) + "元");
        }
    }

    /**
     * Reads cached price options as amounts in hundredths, so " 500 " becomes 5.0 and is stored as
     * "5.0"; results below zero, including the -1.0 default passed for unreadable text, are
     * skipped, and a repeated value is added once.
     */
    public List<String> loadPriceOptions() {
        List<String> prices = new ArrayList<String>();
        String[] priceOptions = (String[]) DataCache.get(DataCache.PRICE_OPTIONS);
        if (priceOptions != null) {
            for (int i = 0; i < priceOptions.length; i++) {
                double price = NumberParser.parseDouble(priceOptions[i].trim(), -1.0);
                if (price < 0) continue;
                price /= 100;
                if (!prices.contains(String.valueOf(price))) {
                    prices.add(String.valueOf(price));
                }
            }
        }

        // When the cache is missing or yields nothing usable, ten fixed whole-yuan values are used
        // instead.
        if (prices.size() == 0) {
            prices.add("0");
            prices.add("5");
            prices.add("10");
            prices.add("20");
            prices.add("30");
            prices.add("50");
            prices.add("88");
            prices.add("100");
            prices.add("150");
            prices.add("200");
        }
        return prices;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppRes.Id.option_call_tv) {
            dismiss();
        }

        if (id == AppRes.Id.option_confirm_tv) {
            // Without a listener confirm just closes, the same as the other view.
            if (priceSelectListener == null) {
                dismiss();
                return;
            }
            priceSelectListener.onPriceSelected(selectedPrice);
            dismiss();
        }
    }

    public interface PriceSelectListener {
        void onPriceSelected(String price);
    }
}
