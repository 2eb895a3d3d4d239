/*
 * Draws a row of five star images, with filled stars for the whole part of a level and empty stars
 * for the rest. The constructor reads the two star drawables from styled attributes. initView then
 * inflates the container, builds the shared layout params and calls setLevel(0). Each later
 * setLevel call clears the row and rebuilds it.
 */
package com.syrelio.driver.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syrelio.driver.R;

/**
 * 星级控件
 */
public class Start extends RelativeLayout {

    /**
     * 最多星级数目
     */
    private static final int STAR_COUNT = 5;
    /**
     * 容器
     */
    private LinearLayout levelContainer;
    /**
     * 星级布局参数
     */
    private LinearLayout.LayoutParams starParams;
    /**
     * 填充星级资源id
     */
    private int filledStarRes;
    /**
     * 空心星星资源id
     */
    private int emptyStarRes;

    public Start(Context context) {
        this(context, null);
    }

    public Start(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Start(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Index 0 of the Start styleable gives the filled star and index 1 the empty star; when an
        // attribute is absent, the bundled light and gray drawables are used.
        TypedArray typedAttr = context.obtainStyledAttributes(attrs, R.styleable.Start);

        filledStarRes = typedAttr.getResourceId(0, R.drawable.public_star_light);
        emptyStarRes = typedAttr.getResourceId(1, R.drawable.public_star_gray);

        typedAttr.recycle();

        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_start_level, null);

        // One params object is shared by every star, and its right margin of padding_large spaces
        // the stars apart.
        starParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        starParams.setMargins(0, 0,
                (int) getContext().getResources().getDimension(R.dimen.padding_large), 0);

        levelContainer = (LinearLayout) view.findViewById(R.id.ll);
        addView(view);
        // levelContainer must be assigned first because setLevel writes into it; level 0 shows
        // five empty stars.
        setLevel(0);
    }

    /**
     * 设置等级
     *
     * @param level 等级
     */
    public void setLevel(double level) {
        // A level above five leaves the current row unchanged; the int cast below truncates, so
        // 3.7 draws 3 filled and 2 empty stars.
        if (level > STAR_COUNT) {
            return;
        }
        // Clearing first keeps repeated calls from appending to the previous stars.
        levelContainer.removeAllViews();
        int intValue = (int) level;

        if (level == 0) {
            for (int i = 0; i < STAR_COUNT; i++) {
                ImageView iv = new ImageView(getContext());
                iv.setLayoutParams(starParams);
                iv.setImageResource(emptyStarRes);
                levelContainer.addView(iv);
            }
        } else {
            for (int i = 0; i < intValue; i++) {
                ImageView iv = new ImageView(getContext());
                iv.setLayoutParams(starParams);
                iv.setImageResource(filledStarRes);
                levelContainer.addView(iv);
            }
            for (int i = 0; i < STAR_COUNT - intValue; i++) {
                ImageView iv = new ImageView(getContext());
                iv.setLayoutParams(starParams);
                iv.setImageResource(emptyStarRes);
                levelContainer.addView(iv);
            }
        }
    }
}
