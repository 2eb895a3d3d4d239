/*
 * Horizontal segmented switch: a row of labels read from layout attributes, with an image button
 * one item wide sliding over them. Dragging moves the button by its margin, while a tap or a
 * release animates it to an item. The position field is updated before each animation, and
 * onAnimationEnd commits it through setPosition, which places the button, marks the label and
 * notifies the listener. Item width is a fixed dimension divided by the item count, not the
 * measured width.
 */
package com.syrelio.driver.widget.slide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrelio.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动开关控件
 */
public class SlideSwitch extends LinearLayout implements Animation.AnimationListener {

    /**
     * 当前选中项的下标，与选项卡同步
     */
    int position;
    SlideSwithChangeListener changeListener;

    /**
     * 按钮的宽度，尺寸=控件宽度/选项数
     */
    int itemWidth;
    /**
     * 记录当前按钮的偏移量
     */
    int buttonMargin;

    /**
     * 当前控件的父布局容器，所有控件都用它来添加容器
     */
    public FrameLayout container;
    public ImageButton slideButton;

    private String[] titles;

    private int itemCount;

    private LinearLayout labelLayout;

    /**
     * Replaced on each slide; this switch listens to it so the position is committed when it ends.
     */
    TranslateAnimation slideAnimation;

    public List<TextView> itemViews = new ArrayList<TextView>();

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read first because initViews divides by itemCount and fills the
        // labels from titles.
        readAttributes(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Integer division: a 300-pixel width with 3 items gives 100, and any remainder is
        // dropped.
        itemWidth = getResources().getDimensionPixelSize(R.dimen.slide_width) / itemCount;

        View v = LayoutInflater.from(context).inflate(R.layout.layout_slideswitch, this, false);
        addView(v);

        container = (FrameLayout) v.findViewById(R.id.layout);
        slideButton = new ImageButton(getContext());
        slideButton.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.slide_btn_padding), getContext().getResources().getDimensionPixelSize(R.dimen.slide_btn_padding), getContext().getResources().getDimensionPixelSize(R.dimen.slide_btn_padding),
                getContext().getResources().getDimensionPixelSize(R.dimen.slide_btn_padding));
        slideButton.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, getContext().getResources().getDimensionPixelSize(R.dimen.slide_height)));
        slideButton.setImageResource(R.drawable.sel_slide_button_bg);
        slideButton.setBackgroundColor(Color.parseColor("#00000000"));
        container.addView(slideButton);

        labelLayout = new LinearLayout(getContext());
        labelLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(labelLayout);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp.weight = 1.0f;

        for (int i = 0; i < itemCount; i++) {
            TextView tv = new TextView(getContext());
            tv.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.textsize_7));
            tv.setTextColor(getContext().getResources().getColor(R.color.sel_slide_item));
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(lp);
            labelLayout.addView(tv);
            itemViews.add(tv);
        }
        // The button's listener consumes its own touches, so a drag on the button never reaches
        // the track listener.
        container.setOnTouchListener(new SlideLayoutListener(this));
        slideButton.setOnTouchListener(new SlideBtnListener(this));

        if (titles != null)
            setTitles(titles);
        // Applies the attribute position; no listener can be set yet during construction, so no
        // callback fires here.
        setPosition(position);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideSwitch);
        CharSequence[] titleList = a.getTextArray(0);
        itemCount = titleList.length;

        titles = new String[itemCount];
        for (int i = 0; i < itemCount; i++) {
            titles[i] = titleList[i].toString();
        }
        position = a.getInteger(1, 0);
        // Positions outside 0 to 3 fall back to the first item.
        if (position < 0 || position > 3) position = 0;
        a.recycle();
    }

    private int computeMargin(int position, int deltaX) {
        // The item's left edge plus the drag, clamped to the track: with 3 items of 100, position
        // 1 with delta -150 gives 0, and with delta 250 gives 200.
        int margin = itemWidth * position + deltaX;
        if (margin < 0) {
            margin = 0;
        } else if (margin > (itemCount - 1) * itemWidth) {
            margin = (itemCount - 1) * itemWidth;
        }
        return margin;
    }

    private void startSlideAnimation(int distance) {
        slideAnimation = new TranslateAnimation(0, distance, 0, 0);
        slideAnimation.setDuration(150);
        // No fill-after is set, so the translation is dropped when the animation ends and
        // onAnimationEnd moves the button by margin instead.
        slideAnimation.setFillEnabled(true);
        slideAnimation.setInterpolator(new LinearInterpolator());
        slideAnimation.setAnimationListener(this);
        slideButton.startAnimation(slideAnimation);
    }

    private void setViewListDisplay(int position) {
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setSelected(i == position);
        }
    }

    public void moveBy(int deltaX) {
        // Offsets from the committed position, so deltaX is the total drag since touch down.
        setButtonOffset(position, deltaX);
    }

    /**
     * @param position 指定按钮所在的位置
     * @param offset   指定按钮偏移的距离
     */
    public void setButtonOffset(int position, int offset) {
        int marginDistance = computeMargin(position, offset);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) slideButton.getLayoutParams();
        // The left margin inside the FrameLayout is what places the button; buttonMargin keeps it
        // for set.
        lp.setMargins(marginDistance, 0, 0, 0);
        slideButton.requestLayout();
        buttonMargin = marginDistance;
    }

    public void selectAt(int clickX) {
        // A tap on the current item does nothing; otherwise the button animates by whole item
        // widths, so moving from 0 to 2 with width 100 travels 200.
        int newPos = clickX / itemWidth;
        if (newPos != position) {
            int distance = (newPos - position) * itemWidth;
            position = newPos;
            startSlideAnimation(distance);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Commits the position stored before the animation, snapping the margin to the item edge.
        setPosition(position);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * @param deltaX 滑动到某一选项，deltaX为手指滑动的距离
     */
    public void set(int deltaX) {
        setButtonOffset(position, deltaX);
        // Rounds to the nearest item: margin 140 with width 100 gives (140+50)/100 = 1, so the
        // button animates -40 to margin 100.
        int newPos = (buttonMargin + itemWidth / 2) / itemWidth;
        int distance = newPos * itemWidth - buttonMargin;
        position = newPos;
        startSlideAnimation(distance);
    }

    public void setOnChangeListener(SlideSwithChangeListener listener) {
        changeListener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
        // Resets any drag offset to zero so the button sits exactly on the item.
        setButtonOffset(this.position, 0);
        setViewListDisplay(position);
        if (changeListener != null)
            changeListener.onPositionChanged(this.position);
    }

    public void setTitles(String[] arr) {
        // Labels are filled by index, so arr needs at least as many entries as there are labels.
        if (arr == null || arr.length < 0) return;
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setText(arr[i]);
        }
    }

    /**
     * Called every time setPosition runs, including after each animation, even when the position
     * did not change.
     */
    public interface SlideSwithChangeListener {
        /**
         * 位置改变
         * @param position 新的位置
         */
        void onPositionChanged(int position);
    }

}
