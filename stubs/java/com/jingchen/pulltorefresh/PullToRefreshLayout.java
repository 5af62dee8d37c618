// Stand-in for the jingchen pull-to-refresh library: a layout whose Pullable child is pulled down to refresh or up to load more.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PullToRefreshLayout extends ViewGroup {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private final TextView head;
    private final TextView foot;
    private OnPullListener listener;
    private boolean pullDownEnable = true;
    private boolean pullUpEnable = true;
    private int state = IDLE;
    /** How far the content is moved: down when positive, up when negative. */
    private float offset;
    private float lastY;
    private boolean pulling;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The head and foot are plain text views made here, whereas the library takes its refresh
        // head, pullable view and load-more view from the layout's three children.
        head = edge(context);
        foot = edge(context);
        addView(head);
        addView(foot);
    }

    private static TextView edge(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        return view;
    }

    public void setOnPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    public void setPullDownEnable(boolean enable) {
        pullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    /**
     * Ends the pending refresh or load-more: its result shows for a moment, then the content
     * slides back. Does nothing when none is pending.
     */
    public void refreshFinish(int result) {
        if (state == IDLE) {
            return;
        }
        (state == REFRESHING ? head : foot).setText(result == SUCCEED ? "Succeeded" : "Failed");
        state = IDLE;
        postDelayed(hide, 800);
    }

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            if (state == IDLE && !pulling) {
                reset();
            }
        }
    };

    private void reset() {
        state = IDLE;
        offset = 0;
        pulling = false;
        requestLayout();
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility != getVisibility()) {
            reset();
        }
        super.setVisibility(visibility);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != head && child != foot) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = content();
        Pullable pullable = content instanceof Pullable ? (Pullable) content : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                if (state != IDLE || pullable == null) {
                    break;
                }
                if (offset > 0 || (offset == 0 && dy > 0 && pullDownEnable && pullable.canPullDown())) {
                    offset = Math.max(0, offset + dy);
                    head.setText(offset > head.getHeight() ? "Release to refresh" : "Pull down to refresh");
                    startPull(ev);
                    return true;
                }
                if (offset < 0 || (offset == 0 && dy < 0 && pullUpEnable && pullable.canPullUp())) {
                    offset = Math.min(0, offset + dy);
                    foot.setText(-offset > foot.getHeight() ? "Release to load more" : "Pull up to load more");
                    startPull(ev);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startPull(MotionEvent ev) {
        if (!pulling) {
            pulling = true;
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        requestLayout();
    }

    private void release() {
        pulling = false;
        if (offset > head.getHeight() && listener != null) {
            state = REFRESHING;
            // The content jumps straight to rest at the head height here, where the library
            // animates it.
            offset = head.getHeight();
            head.setText("Refreshing…");
            requestLayout();
            listener.onRefresh(this);
        } else if (-offset > foot.getHeight() && listener != null) {
            state = LOADING;
            offset = -foot.getHeight();
            foot.setText("Loading…");
            requestLayout();
            listener.onLoadMore(this);
        } else {
            reset();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int exact = MeasureSpec.EXACTLY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child == head || child == foot
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(height, exact);
            child.measure(MeasureSpec.makeMeasureSpec(width, exact), childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = (int) offset;
        int width = r - l;
        head.layout(0, top - head.getMeasuredHeight(), width, top);
        View content = content();
        int bottom = top + (content == null ? 0 : content.getMeasuredHeight());
        if (content != null) {
            content.layout(0, top, width, bottom);
        }
        foot.layout(0, bottom, width, bottom + foot.getMeasuredHeight());
    }
}
