/*
 * Holds a ViewPager with a row of dots over its bottom edge. setUrls rebuilds the pages and dots,
 * returns to the first page and restarts the timer. One main-thread Runnable moves to the next
 * page and posts itself again. It is removed on detach and restarted on attach, with every restart
 * removing it first so that only one cycle is queued.
 */
package modulebase.ui.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import modulebase.util.image.ImageLoader;

/**
 * Image banner: shows its urls in turn (every 3 s) with a dot per image; a tap reports the
 * shown image's position to onBannerClick.
 */
public class BannerRl extends RelativeLayout {
    private static final long CYCLE_MILLIS = 3000;
    private ViewPager viewPager;
    private LinearLayout dotsLl;
    private List<String> urls = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The runnable posts itself again even with zero or one url, so the timer keeps ticking. The
     * modulo wraps the last page to the first: with 3 urls at item 2, (2+1)%3 gives 0.
     */
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size());
            }
            handler.postDelayed(this, CYCLE_MILLIS);
        }
    };

    public BannerRl(Context context) {
        super(context);
        init(context);
    }

    public BannerRl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BannerRl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new BannerAdapter());
        // Both swipes and timer moves go through this listener, which keeps the highlighted dot on
        // the shown page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setDot(position);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotsLl = new LinearLayout(context);
        dotsLl.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        // Margins and dot sizes here are raw pixels, not dp.
        params.bottomMargin = 16;
        addView(dotsLl, params);
    }

    public void setUrls(List<String> urls) {
        // A null list becomes empty, and the adapter then shows no pages. Any other list is kept
        // as given, not copied.
        this.urls = urls == null ? new ArrayList<String>() : urls;
        // Together with POSITION_NONE in getItemPosition, this makes the pager drop and rebuild
        // every page.
        viewPager.getAdapter().notifyDataSetChanged();
        dotsLl.removeAllViews();
        // Dots are made only when there are two or more urls. A single image has no dots, and
        // setDot then does nothing.
        for (int i = 0; i < this.urls.size() && this.urls.size() > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
            params.setMargins(6, 0, 6, 0);
            dotsLl.addView(dot, params);
        }
        viewPager.setCurrentItem(0, false);
        // The dot is set directly because moving to item 0 when already there fires no
        // onPageSelected.
        setDot(0);
        // Removing before posting keeps repeated setUrls calls from stacking cycles that would
        // speed up paging.
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, CYCLE_MILLIS);
    }

    /**
     * The banner at position was tapped.
     */
    public void onBannerClick(int position) {
    }

    private void setDot(int position) {
        for (int i = 0; i < dotsLl.getChildCount(); i++) {
            // The shown page's dot is opaque white; the others are half-transparent white.
            dotsLl.getChildAt(i).setBackgroundColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The callback is removed first, since a setUrls call before attaching may already have
        // posted it.
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, CYCLE_MILLIS);
    }

    class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImage(getContext(), urls.get(position), 0, iv);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the url's index, fixed when the page is made; each rebuild makes
                    // new pages with fresh indexes.
                    onBannerClick(position);
                }
            });
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
