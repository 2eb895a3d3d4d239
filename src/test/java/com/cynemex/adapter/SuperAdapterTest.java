package com.cynemex.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.view.refreshview.RefreshAdapter;
import com.cynemex.view.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Home and message lists: an adapter built as the screens build it (XRecyclerView, a header row,
 * setAll) shows every item below the header and reports clicks with the item's data index.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperAdapterTest {

    /** Binds like MessageAdapter (onBindItemHolder) and reads the previous item like OrderListAdapter. */
    static class MessageLikeAdapter extends RefreshAdapter<String> {
        MessageLikeAdapter(Context context) {
            super(context, new ArrayList<>(), android.R.layout.simple_list_item_2);
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int viewType, int position, String item) {
            holder.setText(android.R.id.text1, item)
                    .setText(android.R.id.text2, position == 0 ? "-" : "after " + mData.get(position - 1));
        }
    }

    @Test
    public void rowsShowItemsBelowTheHeaderAndClicksReportTheItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XRecyclerView list = new XRecyclerView(activity);
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 2000));
        MessageLikeAdapter adapter = new MessageLikeAdapter(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        TextView header = new TextView(activity);
        header.setText("header");
        adapter.addHeaderView(header);
        StringBuilder clicks = new StringBuilder();
        adapter.setOnItemClickListener((position, v, item) -> clicks.append(position).append(item).append(';'));
        adapter.setOnClickListener(android.R.id.text2, (position, v, item) -> clicks.append("child").append(position).append(item).append(';'));
        adapter.setAll(Arrays.asList("a", "b", "c"));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView recyclerView = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof RecyclerView) {
                recyclerView = (RecyclerView) list.getChildAt(i);
            }
        }
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);

        // Header, three items, XRecyclerView's footer.
        assertEquals(5, recyclerView.getChildCount());
        assertEquals(header, recyclerView.getChildAt(0));
        View second = recyclerView.getChildAt(2);
        assertEquals("b", ((TextView) second.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("after a", ((TextView) second.findViewById(android.R.id.text2)).getText().toString());

        second.performClick();
        recyclerView.getChildAt(3).findViewById(android.R.id.text2).performClick();
        assertEquals("1b;child2c;", clicks.toString());
    }
}
