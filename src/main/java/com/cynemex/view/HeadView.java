/*
 * Title bar view that inflates a layout into itself and sets it up from XML attributes: the title
 * text, one text color shared by the title and the right text, an optional left image, and either
 * a right image or a right text. Clicking the left image closes the hosting Activity. Getters
 * expose the child views, and setters change their text and visibility later.
 */
package com.cynemex.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.base.R;

public class HeadView extends FrameLayout {

	private TextView titleView;
	private ImageView leftView;
	private ImageView rightView;
	private TextView rightTextView;

	public HeadView(Context context) {
		this(context, null);
	}

	public HeadView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HeadView(final Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.head_view, this);
		// Attributes fall back to defStyleAttr and then to HeadViewDefStyle. The array is recycled
		// only at the end, after every read.
		TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HeadView, defStyleAttr, R.style.HeadViewDefStyle);
		titleView = (TextView) findViewById(R.id.tx_head_title);
		leftView = (ImageView) findViewById(R.id.img_head_left);
		rightView = (ImageView) findViewById(R.id.img_head_right);
		rightTextView = (TextView) findViewById(R.id.tx_head_right);

		titleView.setText(arr.getString(R.styleable.HeadView_head_title));
		int color = arr.getColor(R.styleable.HeadView_text_color, context.getResources().getColor(R.color.text_color));
		titleView.setTextColor(color);
		rightTextView.setTextColor(color);
		// A resource id of 0 means the attribute was absent, so the left image is made visible
		// only when one was given.
		int left = arr.getResourceId(R.styleable.HeadView_left_image, 0);
		if (left != 0) {
			leftView.setImageResource(left);
			leftView.setVisibility(View.VISIBLE);
		}
		int right = arr.getResourceId(R.styleable.HeadView_right_image, 0);
		if (right != 0) {
			rightView.setImageResource(right);
			rightView.setVisibility(View.VISIBLE);
			rightTextView.setVisibility(View.GONE);
		}
		// This is read after the right image, so when both are given the text wins and hides the
		// image.
		String rightTxt = arr.getString(R.styleable.HeadView_right_text);
		if (!TextUtils.isEmpty(rightTxt)) {
			rightTextView.setText(rightTxt);
			rightTextView.setVisibility(View.VISIBLE);
			rightView.setVisibility(View.GONE);
		}
		// The context must be an Activity, because finishActivity casts it.
		leftView.setOnClickListener(v -> finishActivity(context, v));

		arr.recycle();
	}

	static void finishActivity(Context context, View v) {
		((Activity) context).finish();
	}

	public View getLeftView() {
		return leftView;
	}

	public View getRightTextView() {
		return rightTextView;

	}

	public View getRightView() {
		return rightView;
	}

	public void setLeftVisibility(boolean visible) {
		// Uses INVISIBLE, unlike the right-side setters, which use GONE, so the left slot keeps
		// its space.
		leftView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public void setRightImageVisibility(boolean visible) {
		rightView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setRightTxt(@StringRes int txt) {
		rightTextView.setText(txt);
	}

	public void setRightTxt(String txt) {
		rightTextView.setText(txt);

	}

	public void setRightTxtVisibility(boolean visible) {
		rightTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setTitle(@StringRes int title) {
		titleView.setText(title);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}
}
