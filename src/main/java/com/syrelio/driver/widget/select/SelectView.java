/*
 * Shows a selectable text field with a delete button: tapping the text asks the listener to pick a
 * value, and tapping delete clears the text, then notifies the listener. setText keeps the delete
 * button and the text's selected state in step with whether a value is present.
 */
package com.syrelio.driver.widget.select;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrelio.driver.R;

public class SelectView extends LinearLayout implements View.OnClickListener {

    /**
     * Single-entry attribute array, so the hint read from the layout XML sits at index 0 of the
     * TypedArray.
     */
    private static final int[] HINT_ATTRS = {android.R.attr.hint};

    TextView textView, deleteView;
    ActionListener actionListener;

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, HINT_ATTRS);
        String hint = a.getString(0);
        a.recycle();
        initView(context, hint);
    }

    private void initView(Context context, String hint) {
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_selectview, this);
        textView = (TextView) v.findViewById(R.id.tv);
        deleteView = (TextView) v.findViewById(R.id.tvDel);
        textView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        textView.setHint(hint);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv:
                if (actionListener != null)
                    actionListener.onSelectClick(this);
                break;
            case R.id.tvDel:
                // Clearing through setText hides the delete button before the listener sees the
                // delete.
                setText("");
                if (actionListener != null)
                    actionListener.onDeleteClick(this);
                break;
        }
    }

    public void setOnActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setText(String text) {
        textView.setText(text);
        // Null and empty both count as no value, so the delete button is hidden and the text is
        // unselected.
        if (TextUtils.isEmpty(text)) {
            deleteView.setVisibility(GONE);
            textView.setSelected(false);
        } else {
            deleteView.setVisibility(VISIBLE);
            textView.setSelected(true);
        }
    }

    public interface ActionListener {

        void onSelectClick(SelectView view);

        void onDeleteClick(SelectView view);

    }

}
