/*
 * One page of the guide pager. newInstance packs an image resource and a start-button flag into
 * the fragment's arguments, and onCreateView reads them back to load the image with Glide and to
 * show or hide the start button. A tap on that button asks the hosting GuideActivity to finish the
 * guide.
 */
package com.syrelio.driver.module.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;

/**
 * 引导图片Fragment
 */
public class GuideItemFragment extends BaseFragment {

    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.tv_start)
    TextView mTvStart;

    public static GuideItemFragment newInstance(int imageRes, boolean showSkip) {
        // 页面参数携带
        GuideItemFragment fragment = new GuideItemFragment();
        // The values go in the arguments bundle rather than fields because Android keeps fragment
        // arguments when it recreates a fragment, so a restored page shows the same image and
        // button state.
        Bundle bundle = new Bundle();
        bundle.putInt("imageRes", imageRes);
        bundle.putBoolean("showSkip", showSkip);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_guide_item, container, false);
        ButterKnife.bind(this, rootView);

        Bundle bundle = getArguments();
        int imageRes = bundle.getInt("imageRes", 0);
        Glide.with(getContext()).load(imageRes).into(mIvBg);

        boolean showSkip = bundle.getBoolean("showSkip", false);
        mTvStart.setVisibility(showSkip ? View.VISIBLE : View.GONE);
        return rootView;
    }

    @OnClick(R.id.tv_start)
    public void onClick() {
        // Only a GuideActivity host reacts; in any other context the tap does nothing.
        if (getContext() instanceof GuideActivity) {
            ((GuideActivity) getContext()).finishGuide();
        }
    }
}
