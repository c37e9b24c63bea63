package com.ixtalio.yptauction.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * ScrollView for detail pages with a banner under a transparent header. While scrolling it
 * reports fractions 0..1 from the scroll position:
 * onChanged - how far the banner has scrolled away under the header (banner height minus the
 * header distance given to setBanner);
 * onChangedFirstColor / onChangedSecondColor - progress through the first and second range of
 * the distances given to setArrayDistance (a last range without an end runs as long as the
 * banner range).
 */
public class TimiScrollView extends ScrollView {

    private View mBanner;
    private int mBannerDistance;
    private List<Integer> mArrayDistance = new ArrayList<>();
    private OnScrollChangedColorListener mListener;

    public TimiScrollView(Context context) {
        super(context);
    }

    public TimiScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimiScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param banner   the banner at the top of the content
     * @param distance height of the header drawn over the banner
     */
    public void setBanner(Banner banner, int distance) {
        this.mBanner = banner;
        this.mBannerDistance = distance;
    }

    /**
     * Scroll positions (px) where the colour ranges start, in ascending order.
     */
    public void setArrayDistance(List<Integer> arrayDistance) {
        this.mArrayDistance = arrayDistance == null ? new ArrayList<Integer>() : arrayDistance;
    }

    public void setOnScrollChangedColorListener(OnScrollChangedColorListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener == null) {
            return;
        }
        int fadeLength = getFadeLength();
        mListener.onChanged(fraction(t, 0, fadeLength));
        mListener.onChangedFirstColor(rangeFraction(t, 0, fadeLength));
        mListener.onChangedSecondColor(rangeFraction(t, 1, fadeLength));
    }

    /**
     * Scroll length over which the banner disappears under the header.
     */
    private int getFadeLength() {
        int bannerHeight = mBanner == null ? 0 : mBanner.getHeight();
        int length = bannerHeight - mBannerDistance;
        // Before the banner is laid out (or when it is lower than the header) the header height
        // is used.
        return length > 0 ? length : Math.max(mBannerDistance, 1);
    }

    private float rangeFraction(int scrollY, int index, int fadeLength) {
        if (mArrayDistance.size() <= index) {
            return 0;
        }
        int start = mArrayDistance.get(index);
        int end = mArrayDistance.size() > index + 1 ? mArrayDistance.get(index + 1) : start + fadeLength;
        return fraction(scrollY, start, end - start);
    }

    /**
     * Progress of scrollY through [start, start + length], clamped to 0..1; an empty range is a
     * step at start.
     */
    private static float fraction(int scrollY, int start, int length) {
        if (length <= 0) {
            return scrollY >= start ? 1f : 0f;
        }
        float f = (scrollY - start) / (float) length;
        return Math.max(0f, Math.min(1f, f));
    }

    public interface OnScrollChangedColorListener {
        void onChanged(float fraction);

        void onChangedFirstColor(float fraction);

        void onChangedSecondColor(float fraction);
    }
}
