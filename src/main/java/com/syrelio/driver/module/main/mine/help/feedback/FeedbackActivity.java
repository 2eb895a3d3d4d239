/*
 * Screen where a user writes feedback of up to 100 characters and browses earlier feedback with
 * its replies. onCreate binds views, sets listeners, injects a FeedbackPresenter through the
 * feedback component and requests page 1; the presenter answers through showFeedbackList,
 * onPushSuccess and onPushFailed. Paging state lives in pageNumber and loadingMore:
 * pull-to-refresh and a successful send go back to page 1, while reaching the end of the scroll
 * view moves to the next page and sets loadingMore so results are appended instead of replacing
 * the list. The text watcher keeps the counter, the send button and the length cap in step with
 * the input.
 */
package com.syrelio.driver.module.main.mine.help.feedback;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.main.mine.help.feedback.dagger.DaggerFeedbackComponent;
import com.syrelio.driver.module.main.mine.help.feedback.dagger.FeedbackModule;
import com.syrelio.driver.module.vo.FeedbackVO;
import com.syrelio.driver.util.EmojiFilter;
import com.syrelio.driver.widget.XScrollView;

import java.util.List;

import javax.inject.Inject;

public class FeedbackActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        TextWatcher, FeedbackContract.View, XScrollView.XScrollViewListener {
    @Inject
    FeedbackPresenter presenter;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.scroll_view)
    XScrollView scroll_view;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.btn_push)
    Button btn_push;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    FeedbackAdapter adapter;
    LinearLayoutManager layoutManager;

    final int firstPage = 0;
    final int initialPage = 1;

    /**
     * 1 while a load-more request is in flight, 0 otherwise; showFeedbackList clears the adapter
     * only when this is 0.
     */
    int loadingMore = 0;
    /**
     * Pages start at 1, and onLoadMore pre-increments, so the first load-more asks for page 2.
     */
    int pageNumber = initialPage;

    private void initViews() {
        swipe_refresh_layout.setOnRefreshListener(this);
        scroll_view.setXScrollViewListener(this);
        et_content.addTextChangedListener(this);
        // setFilters replaces the field's whole filter array with this one; the 100-character cap
        // is applied separately in onTextChanged.
        et_content.setFilters(new InputFilter[]{
                new EmojiFilter()
        });
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        adapter = new FeedbackAdapter(this);
        recycler_view.setAdapter(adapter);
        //设置不滚动
        recycler_view.setNestedScrollingEnabled(false);

        if ("special".equals("taxi")) {
            et_content.setHint(R.string.feedback_hint);
        } else {
            et_content.setHint(R.string.feedback_hint);
        }
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @OnClick(R.id.btn_push)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_push:
                // Text made only of whitespace counts as empty here, but when the check passes the
                // untrimmed text is what gets sent.
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    showToast("反馈内容不能为空");
                    break;
                }
                presenter.pushFeedback(et_content.getText().toString());
                break;
        }
    }

    @Override
    public void onPushFailed(int errorCode, String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void showFeedbackList(List<FeedbackVO> list) {
        // Stops both the pull-to-refresh spinner and the load-more footer, whichever one started
        // this load.
        swipe_refresh_layout.setRefreshing(false);
        scroll_view.hideFooter();
        // A null or empty page is read as the end of the data: the footer shows no-more and the
        // current items stay, even after a refresh.
        if (list != null && list.size() > 0) {
            if (loadingMore == 0) { //非加载更多
                adapter.clear();
            }
            adapter.addAll(list);
        } else {  //没有更多信息
            scroll_view.showNoMore();
        }
    }

    @Override
    public void onPushSuccess() {
        showToast(getResources().getString(R.string.push_success));
        et_content.setText("");
        // The list is cleared here because showFeedbackList clears it only when loadingMore is 0.
        adapter.clear();
        pageNumber = initialPage;
        presenter.loadFeedbacks(pageNumber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initViews();
        // presenter is null until injectActivity returns, so the loadFeedbacks call below must
        // stay after this chain.
        DaggerFeedbackComponent.builder()
                .appComponent(Application.getAppComponent())
                .feedbackModule(new FeedbackModule(this))
                .build()
                .injectActivity(this);

        presenter.loadFeedbacks(pageNumber);

    }

    @Override
    public void onRefresh() {
        // Returns to replace mode and page 1, so the next result replaces the list.
        loadingMore = 0;
        pageNumber = initialPage;
        presenter.loadFeedbacks(pageNumber);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field rather than the changed range in s; len counts UTF-16 chars.
        Editable editable = et_content.getText();
        int len = editable.length();
        // Counter shows, for example, "37/100".
        tv_account.setText(len + "/100");

        // Any character enables sending, including spaces; onClick catches whitespace-only text.
        if (len > 0) {
            btn_push.setBackgroundResource(R.drawable.sel_dark_btn);
            btn_push.setEnabled(true);
        } else {
            btn_push.setBackgroundResource(R.drawable.dra_dark_btn_cant_press);
            btn_push.setEnabled(false);
        }
        // The counter turns red at exactly 100 characters as well as above it.
        if (len >= 100) {
            tv_account.setTextColor(getResources().getColor(R.color.red));
        } else {
            tv_account.setTextColor(getResources().getColor(R.color.text_6b7886));

        }

        // Above 100 characters, for example after pasting 130, only the first 100 are kept. That
        // setText call re-enters this method with length 100, which recolors the counter but does
        // not trim again.
        if (len > 100) {
            // The cursor position is read before setText, because setText resets the selection.
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, 100);
            et_content.setText(newStr);
            editable = et_content.getText();

            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onLoadMore() {//加载更多
        // Append mode is set before the request so the incoming page is added after the existing
        // items.
        loadingMore = 1;
        ++pageNumber;

        presenter.loadFeedbacks(pageNumber);
    }


}
