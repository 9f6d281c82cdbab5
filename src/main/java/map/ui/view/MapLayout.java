/*
 * Sliding panel over a map that moves its top margin between 0 and maxTop, which setupLayout sets
 * to four fifths of its height. dispatchTouchEvent follows each gesture: moves shift the panel by
 * the finger's delta through moveLayout, and on release a drag continues by the fling velocity
 * through scrollBy and a 200 ms animateTo. A child ListView that can still scroll up while the
 * panel is at the top keeps the gesture. While dragging, the panel consumes events and intercepts
 * them from its children.
 */
package map.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListView;
import android.widget.RelativeLayout;

import modulebase.common.util.AppConfig;

/**
 * 地图上的自定义视图容器
 */
public class MapLayout extends RelativeLayout {

    public MapLayout(Context context) {
        super(context);
        this.initVelocityTracker();
    }

    public MapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initVelocityTracker();
    }

    public MapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initVelocityTracker();
    }

    /**
     * Shifts the top edge by y pixels, clamped to the range 0 to maxTop. The params are rebuilt
     * with MATCH_PARENT width and the current height, and the top margin is set.
     */
    private void moveLayout(float y){
        // Example: top 100 and y -150 give -50, clamped to 0; with maxTop 800, y 750 gives 850,
        // clamped to 800.
        int topY = (int) (getTop() + y);
        //滑动距离限制在0到最大滑动距离之间
        if(topY < 0){
            topY = 0;
        }
        if(topY > maxTop){
            topY = maxTop;
        }
        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getLayoutParams().height);
        llp.topMargin = topY;
        setLayoutParams(llp);
    }

    /**
     * One animator is reused; cancelling it and removing its listeners before each run stops an
     * earlier update listener from also writing the margin. Frames are not clamped, so start and
     * end must already lie in 0..maxTop.
     */
    private void animateTo(float start, float end){
        if(animator == null){
            animator = ValueAnimator.ofFloat();
        }
        animator.cancel();
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        animator.setFloatValues(start, end);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float topY = (float) animator.getAnimatedValue();
                RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, getLayoutParams().height);
                llp.topMargin = (int) topY;
                setLayoutParams(llp);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * y is a fling velocity in px/s used as a distance: at top 300 with y 1000 and maxTop 800, the
     * target 1300 clamps to 800. Pushing outward from an edge returns without animating.
     */
    private void scrollBy(float y){
        //如果已处于边界且继续向外滑动则不进行移动
        int viewY = getTop();
        if(viewY == 0 && y < 0){
            return;
        }
        if(viewY == maxTop && y > 0){
            return;
        }
        float targetY = viewY + y;
        if(targetY < 0){
            targetY = 0;
        }
        if(targetY > maxTop){
            targetY = maxTop;
        }
        animateTo(viewY, targetY);
    }

    //最大滑动距离
    private int maxTop;

    private ListView listView;

    //列表是否还能向上滚动
    boolean isTimeToLeaveTop;

    //滑动距离
    int moveDistance;

    //触碰起始y坐标
    float startY;

    //上一次触摸事件的y坐标
    private float lastY;

    long downTime;

    /**
     * 确定是否处于拖动状态
     */
    boolean dragging;

    /**
     * 如果容器中具有List类型的自视图时，需要设置此视图才能正确拦截滚动事件
     */
    public void setListView(ListView listView){
        this.listView = listView;
    }

    private VelocityTracker velocityTracker;

    private void initVelocityTracker(){
        velocityTracker = VelocityTracker.obtain();
    }

    private void releaseVelocityTracker(){
        if(velocityTracker == null){
            return;
        }
        velocityTracker.clear();
        velocityTracker.recycle();
        velocityTracker = null;
    }

    /**
     * 当前是否离开初始位置
     */
    private boolean isOffsetFromTop(){
        return getTop() > 0;
    }

    /**
     * 容器处于顶部时，其中的List自视图是否还可以继续向上滚动
     */
    private boolean canListScrollUp(){
        if(listView == null){
            return false;
        }
        // The list may take the gesture only while the panel sits at top 0;
        // canScrollVertically(-1) is true while the list is not scrolled to its very top.
        int top = getTop();
        if(top != 0){
            return false;
        }
        return listView.canScrollVertically(-1);
    }

    private ValueAnimator animator;

    /**
     * 取消动画效果
     */
    private void cancelAnimation(){
        if(animator == null){
            return;
        }
        animator.cancel();
    }

    /**
     * 根据父容器里面的预留展示区域配置自己
     */
    public void setupLayout(){
        // Height is the screen height less 42 dp and the status bar height. For example, 1920 -
        // 126 - 60 = 1734 gives maxTop (1734 / 5) * 4 = 346 * 4 = 1384, because the division
        // truncates first, which leaves 350 px showing.
        float height = AppConfig.getInstance().getScreenHeight();
        float heightTitle = AppConfig.getInstance().dpToPx(42);
        float heightBottom = AppConfig.getInstance().getStatusBarHeight();
        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //初始时下移高度的4/5，只露出底部1/5
        llp.height = (int) (height - heightTitle - heightBottom);
        //计算移动距离
        maxTop = (llp.height / 5) * 4;
        llp.topMargin = maxTop;
        setLayoutParams(llp);
        //配置list
        int count = getChildCount();
        // The first ListView child replaces any list set earlier by setListView; if there is none,
        // the earlier list stays.
        for(int i = 0;i < count;i++){
            View child = getChildAt(i);
            if(child instanceof ListView){
                listView = (ListView) child;
                break;
            }
        }
        // Even an empty listener makes the panel clickable, so its onTouchEvent consumes touches
        // that reach it instead of passing them to views behind it.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /***
     * 复位
     * @return 是否进行了复位
     */
    public boolean resetPosition(){
        // The list returns to its first row whether or not the panel moves; the result is true
        // only when an animation back to maxTop starts.
        int top = getTop();
        //当前是否偏离初始位置
        boolean where = top != maxTop;
        if(listView != null){
            listView.setSelection(0);
        }
        //如果当前不在初始位置则进行复位动画
        if(where){
            animateTo(top, maxTop);
        }
        return where;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN resets the per-gesture state and cancels a running animation, so the
                // finger takes over from it.
                dragging = false;
                isTimeToLeaveTop = false;
                moveDistance = 0;
                lastY = ev.getRawY();
                startY = lastY;
                downTime = System.currentTimeMillis();
                cancelAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(ev);
                //列表还能向上滚动时不拖动自己
                if(!isTimeToLeaveTop){
                    // Once the list is found able to scroll up, the flag holds until the next
                    // ACTION_DOWN, so the rest of the gesture stays with the list.
                    isTimeToLeaveTop = canListScrollUp();
                }
                if(isTimeToLeaveTop){
                    dragging = false;
                    break;
                }
                if(!dragging){
                    dragging = isOffsetFromTop();
                }
                float mY = ev.getRawY();
                //每次触发移动事件所移动的距离
                float tempY = mY - lastY;
                // moveDistance sums absolute raw-y deltas, so back-and-forth motion counts toward
                // the tap threshold; a positive delta moves the panel down.
                moveDistance += Math.abs(tempY);
                lastY = mY;
                //移动自己
                moveLayout(tempY);
                break;
            case MotionEvent.ACTION_UP:
                //移动距离小于10 并且时间区域在200ms内表示点击事件
                long timeNow = System.currentTimeMillis();
                // This branch clears dragging, so no fling runs and the event goes on to the
                // children. For example, 6 px in 150 ms counts as a tap, but 6 px in 250 ms does
                // not.
                if(moveDistance < 10 && (timeNow - downTime) < 200){
                    dragging = false;
                }
                if(dragging){
                    // Velocity is in px/s with its magnitude capped at 1000, so a fling moves at
                    // most 1000 px. Its sign is then forced from the net displacement since
                    // startY, and the tracker's own sign is kept only when the two positions are
                    // equal.
                    velocityTracker.computeCurrentVelocity(1000, 1000);
                    float velY = velocityTracker.getYVelocity();
                    mY = ev.getRawY();
                    //判断手势移动方向
                    if(mY > startY){
                        //向下移动 速度为正
                        velY = Math.abs(velY);
                    }else if(mY < startY){
                        //向上移动 速度为负
                        velY = - Math.abs(velY);
                    }
                    //移动到当前位置向上或向下靠近
                    scrollBy(velY);
                }
                velocityTracker.clear();
                break;
        }
        if(dragging){
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow recycles and nulls the tracker, so reattaching must obtain a new
        // one.
        if(velocityTracker == null){
            initVelocityTracker();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseVelocityTracker();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(dragging){
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
