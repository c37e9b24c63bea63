/*
 * Stand-in for youth banner 1.4's Banner view (not served by any registry): only the members this app calls.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a ViewPager whose pages are made by the ImageLoader, an indicator (dots or
 * "1/5") at the bottom, and optional auto-play. Configure with the setters, then call start().
 */
public class Banner extends FrameLayout {

    private static final int DEFAULT_DELAY_TIME = 2000;

    private final ViewPager mViewPager;
    private final LinearLayout mDotIndicator;
    private final TextView mNumIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private int mBannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int mIndicatorGravity = BannerConfig.CENTER;
    private boolean mAutoPlay = true;
    private int mDelayTime = DEFAULT_DELAY_TIME;
    private ImageLoader mImageLoader;
    private final List<Object> mImageUrls = new ArrayList<>();
    private final List<ImageView> mPages = new ArrayList<>();

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mPages.size();
            if (count > 1) {
                int next = (mViewPager.getCurrentItem() + 1) % count;
                // After the last page this stub jumps back to page 0 without animation; youth
                // banner instead adds an extra page at each end of its adapter so that looping
                // keeps scrolling in the same direction.
                mViewPager.setCurrentItem(next, next != 0);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mDotIndicator = new LinearLayout(context);
        mDotIndicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(mDotIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mNumIndicator = new TextView(context);
        mNumIndicator.setTextColor(Color.WHITE);
        mNumIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mNumIndicator.setPadding(dp(8), dp(2), dp(8), dp(2));
        GradientDrawable numBackground = new GradientDrawable();
        numBackground.setColor(0x66000000);
        numBackground.setCornerRadius(dp(10));
        mNumIndicator.setBackground(numBackground);
        addView(mNumIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        updateIndicatorVisibility();
    }

    /** BannerConfig.CIRCLE_INDICATOR 或 NUM_INDICATOR, 其他值不显示指示器 */
    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        mImageUrls.clear();
        mImageUrls.addAll(imageUrls);
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mViewPager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            // A transformer that cannot be built throws here, while youth banner catches the
            // exception and only logs an error.
            throw new IllegalArgumentException("Cannot create " + transformer, e);
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    /** 轮播间隔 (毫秒) */
    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    /** BannerConfig.CENTER 或 RIGHT (指示器在底部) */
    public Banner setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        return this;
    }

    /** 设置完成后调用: 用 ImageLoader 建立页面, 开始轮播 */
    public Banner start() {
        if (mImageLoader == null) {
            // Without a loader this stub throws, while youth banner only logs an error and shows
            // no images.
            throw new IllegalStateException("setImageLoader must be called before start");
        }
        stopAutoPlay();
        mPages.clear();
        for (Object url : mImageUrls) {
            ImageView imageView = mImageLoader.createImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageLoader.displayImage(getContext(), url, imageView);
            mPages.add(imageView);
        }
        mViewPager.setAdapter(new BannerPagerAdapter(new ArrayList<>(mPages)));
        mViewPager.setCurrentItem(0, false);

        mDotIndicator.removeAllViews();
        for (int i = 0; i < mPages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mDotIndicator.addView(dot, params);
        }
        int gravity = Gravity.BOTTOM
                | (mIndicatorGravity == BannerConfig.RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        for (View indicator : new View[]{mDotIndicator, mNumIndicator}) {
            LayoutParams params = (LayoutParams) indicator.getLayoutParams();
            params.gravity = gravity;
            params.setMargins(dp(10), dp(10), dp(10), dp(10));
            indicator.setLayoutParams(params);
        }
        updateIndicatorVisibility();
        updateIndicator(0);
        startAutoPlay();
        return this;
    }

    private void startAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
        if (mAutoPlay && mPages.size() > 1) {
            mHandler.postDelayed(mAutoPlayTask, mDelayTime);
        }
    }

    private void stopAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停轮播
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    private void updateIndicatorVisibility() {
        boolean several = mPages.size() > 1;
        mDotIndicator.setVisibility(several && mBannerStyle == BannerConfig.CIRCLE_INDICATOR ? VISIBLE : GONE);
        mNumIndicator.setVisibility(several && mBannerStyle == BannerConfig.NUM_INDICATOR ? VISIBLE : GONE);
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < mDotIndicator.getChildCount(); i++) {
            // Dots are plain ovals drawn in code with a fixed size and fixed colours; youth banner
            // takes its indicator drawables, size and margins from XML attributes.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            mDotIndicator.getChildAt(i).setBackground(dot);
        }
        mNumIndicator.setText((position + 1) + "/" + mPages.size());
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private static class BannerPagerAdapter extends PagerAdapter {

        private final List<ImageView> mViews;

        BannerPagerAdapter(List<ImageView> views) {
            mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position);
            container.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
