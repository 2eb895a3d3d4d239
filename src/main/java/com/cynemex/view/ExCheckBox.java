/*
 * Image view used as a checkbox: the checked state lives in the view's selected flag, which starts
 * from the checked attribute (default false) and flips on each click before any caller listener
 * runs.
 */
package com.cynemex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cynemex.base.R;

public class ExCheckBox extends ImageView implements View.OnClickListener {

	private OnClickListener mListener;

	public ExCheckBox(Context context) {
		this(context, null);
	}

	public ExCheckBox(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public ExCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ExCheckBox);
		setSelected(arr.getBoolean(R.styleable.ExCheckBox_checked, false));
		arr.recycle();
		// Uses the superclass setter, because the override below would only store this as the
		// caller's listener, and the toggle would never run.
		super.setOnClickListener(this);
	}

	private void toggleSelected() {
		setSelected(!isSelected());
	}

	public boolean isChecked() {
		return isSelected();
	}

	@Override
	public void onClick(View v) {
		toggleSelected();
		if (mListener != null) {
			mListener.onClick(v);
		}
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		mListener = l;
	}

}
