/*
 * Modal alert dialog with animated entry and exit. It is built either from a fixed layout, which
 * has a title, content, confirm and cancel buttons and an icon frame for each type, or from a
 * caller's layout, whose views are reached through findViewById, getView and setButtonListener.
 * Setters store values in fields and push them to the views only once onCreate has found those
 * views, and onCreate then replays them. The alert type picks which icon frame shows and which
 * animation plays. Both cancel and dismissWithAnimation play the modal-out animation, and its
 * listener performs the real Dialog cancel or dismiss afterwards.
 */
package com.cynemex.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.AnimRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.OptAnimationLoader;
import cn.pedant.SweetAlert.ProgressHelper;
import cn.pedant.SweetAlert.SuccessTickView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.cynemex.base.R;

import java.util.List;

public class ExSweetAlertDialog extends Dialog implements View.OnClickListener {

	/**
	 * Selects which icon frame and button styling applyType applies; NORMAL_TYPE matches no case
	 * and adds none.
	 */
	public enum AlertDialogType {
		NORMAL_TYPE, ERROR_TYPE, SUCCESS_TYPE, WARNING_TYPE, CUSTOM_IMAGE_TYPE, PROGRESS_TYPE
	}

	private View mDialogView;
	private AnimationSet mModalInAnim;
	private AnimationSet mModalOutAnim;
	private Animation mErrorInAnim;
	private AnimationSet mErrorXInAnim;
	private AnimationSet mSuccessLayoutAnimSet;
	private Animation mSuccessBowAnim;
	private TextView mTitleTextView;
	private TextView mContentTextView;
	private String mTitleText;
	private String mContentText;
	private boolean mShowCancel;	
	private boolean mShowContent;	
	private String mCancelText;
	private String mConfirmText;
	private ExSweetAlertDialog.OnSweetClickListener mCancelClickListener;
	private ExSweetAlertDialog.OnSweetClickListener mConfirmClickListener;
	private FrameLayout mErrorFrame;
	private FrameLayout mSuccessFrame;
	private FrameLayout mProgressFrame;
	private FrameLayout mWarningFrame;
	private ImageView mErrorX;
	private View mSuccessLeftMask;
	private View mSuccessRightMask;
	private Drawable mCustomImgDrawable;
	private ImageView mCustomImage;
	private Button mConfirmButton;
	private Button mCancelButton;
	private SuccessTickView mSuccessTick;
	/**
	 * Set by animateDismiss and read when the out animation ends, to choose between Dialog.cancel
	 * and Dialog.dismiss.
	 */
	private boolean mCloseFromCancel;
	private boolean mCustomLayout = false;	
	private View mCustomView;	
	private static final int ZERO_VALUE = 0;
	/**
	 * Sentinel meaning no size was requested. Using MIN_VALUE leaves negative layout constants
	 * such as MATCH_PARENT usable as real sizes.
	 */
	private static final int UNSET_VALUE = Integer.MIN_VALUE;		
	private int mWidth = UNSET_VALUE;
	private int mHeight = UNSET_VALUE;
	private ProgressHelper mProgressHelper;
	private ExSweetAlertDialog.AlertDialogType mAlertType;	
	private Animation mWindowFadeAnim;

	public ExSweetAlertDialog(Context context) {
		this(context, AlertDialogType.NORMAL_TYPE);
	}

	public ExSweetAlertDialog(Context context, @LayoutRes int customView) {
		this(context, AlertDialogType.NORMAL_TYPE);
		mCustomLayout = true;
		// Inflated with no parent. onCreate sets it as the content, and in this mode none of the
		// built-in view fields are assigned.
		mCustomView = LayoutInflater.from(getContext()).inflate(customView, null);
	}

	public ExSweetAlertDialog(Context context, ExSweetAlertDialog.AlertDialogType alertType) {
		super(context, R.style.alert_dialog);
		// Back press cancels by default, but touching outside does not.
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(false);
		mProgressHelper = new ProgressHelper(context);
		mAlertType = alertType;
		mErrorInAnim = OptAnimationLoader.loadAnimation(getContext(), R.anim.error_frame_in);
		mErrorXInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.error_x_in);
		// On API level 10 and below, the first AlphaAnimation in the error X set is removed. The
		// loop stops at the first match or at the end of the list.
		if (Build.VERSION.SDK_INT <= 10) {
			List<Animation> animations = mErrorXInAnim.getAnimations();
			int alphaIndex = 0;
			while (alphaIndex < animations.size() && !(animations.get(alphaIndex) instanceof AlphaAnimation)) {
				alphaIndex = alphaIndex + 1;
			}

			if (alphaIndex < animations.size()){
				animations.remove(alphaIndex);
			}

		}

		mSuccessBowAnim = OptAnimationLoader.loadAnimation(getContext(), R.anim.success_bow_roate);
		mSuccessLayoutAnimSet = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.success_mask_layout);
		mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
		mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);

		mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation paramAnonymousAnimation) {

				// Hides the content first, then posts the real close so that it runs after this
				// callback returns rather than inside it.
				mDialogView.setVisibility(View.GONE);
				mDialogView.post(new Runnable() {
					@Override
					public void run() {
						if (mCloseFromCancel) {
							// Calls the Dialog implementations directly, because calling this
							// class's cancel would start the out animation again.
							ExSweetAlertDialog.super.cancel();
						} else {
							ExSweetAlertDialog.super.dismiss();
						}
					}
				});

			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationStart(Animation animation) {
			}
		});

		// Drives the window alpha from 1 down to 0 over 120 ms; for example, when interpolatedTime
		// is 0.5 the alpha is 0.5. It only runs when started on a view (see animateDismiss).
		mWindowFadeAnim = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1.0f - interpolatedTime;
				getWindow().setAttributes(lp);
			}
		};
		mWindowFadeAnim.setDuration(120);
	}

	/**
	 * Records the type and, once the views exist, shows the matching frame. isAfter is true only
	 * when called from onCreate, where the views are fresh and onStart will start the animation,
	 * so the reset and the animation are skipped. Before onCreate, only the field changes.
	 */
	private void applyType(ExSweetAlertDialog.AlertDialogType alertType, boolean isAfter) {
		mAlertType = alertType;

		if (mDialogView != null) {

			if (!isAfter) {
				resetViews();
			}

			switch (mAlertType) {
				case SUCCESS_TYPE:
					mSuccessFrame.setVisibility(View.VISIBLE);
					// Requires the mask set to hold at least two animations: the first for the
					// left mask and the second for the right.
					mSuccessLeftMask.startAnimation(mSuccessLayoutAnimSet.getAnimations().get(0));
					mSuccessRightMask.startAnimation(mSuccessLayoutAnimSet.getAnimations().get(1));
					break;
				case ERROR_TYPE:
					mErrorFrame.setVisibility(View.VISIBLE);
					break;
				case CUSTOM_IMAGE_TYPE:
					// Re-applies the stored drawable; when that drawable is null, the image stays
					// hidden after resetViews.
					setCustomImage(mCustomImgDrawable);
					break;
				case WARNING_TYPE:
					mConfirmButton.setBackgroundResource(R.drawable.red_button_background);
					mWarningFrame.setVisibility(View.VISIBLE);
					break;
				case PROGRESS_TYPE:
					mProgressFrame.setVisibility(View.VISIBLE);
					// resetViews makes the confirm button visible again when the type later
					// changes.
					mConfirmButton.setVisibility(View.GONE);
					break;
				default:
					break;
			}

			if (!isAfter) {
				startAlertAnimation();
			}
		}

	}

	private void notifyClick(ExSweetAlertDialog.OnSweetClickListener oCl, View v) {
		// The clicked view is not passed on; listeners receive the dialog.
		oCl.onClick(this);
	}

	private void animateDismiss(boolean fromCancel) {
		mCloseFromCancel = fromCancel;

		// The custom layout path skips the window fade, because mConfirmButton is only assigned
		// for the built-in layout.
		if (mCustomLayout) {
			mDialogView.startAnimation(mModalOutAnim);
		} else {
			// The fade is hosted on the confirm button, so it runs alongside the modal-out
			// animation.
			mConfirmButton.startAnimation(mWindowFadeAnim);
			mDialogView.startAnimation(mModalOutAnim);
		}
	}

	/**
	 * Returns every icon frame to hidden and the confirm button to visible with the blue
	 * background, undoing what applyType did for any earlier type.
	 */
	private void resetViews() {

		mCustomImage.setVisibility(View.GONE);
		mErrorFrame.setVisibility(View.GONE);
		mSuccessFrame.setVisibility(View.GONE);
		mWarningFrame.setVisibility(View.GONE);
		mProgressFrame.setVisibility(View.GONE);
		mConfirmButton.setVisibility(View.VISIBLE);

		mConfirmButton.setBackgroundResource(R.drawable.blue_button_background);
		mErrorFrame.clearAnimation();
		mErrorX.clearAnimation();
		mSuccessTick.clearAnimation();
		mSuccessLeftMask.clearAnimation();
		mSuccessRightMask.clearAnimation();

	}

	/**
	 * Only the error and success types animate; other types return without doing anything.
	 */
	private void startAlertAnimation() {

		if (mAlertType == AlertDialogType.ERROR_TYPE) {
			mErrorFrame.startAnimation(mErrorInAnim);
			mErrorX.startAnimation(mErrorXInAnim);
		} else if (mAlertType == AlertDialogType.SUCCESS_TYPE) {
			mSuccessTick.startTickAnim();
			mSuccessRightMask.startAnimation(mSuccessBowAnim);
		}

	}

	public View getView(@IdRes int viewResId) {
		return findViewById(viewResId);
	}
 
	public ExSweetAlertDialog.AlertDialogType getAlertType() {
		return this.mAlertType;
	}

	/**
	 * Wires a view found through findViewById, which searches the custom layout when there is one.
	 * A null listener clears the click handler. The id must resolve to a view in the current
	 * content.
	 */
	public ExSweetAlertDialog setButtonListener(@IdRes int resId, final ExSweetAlertDialog.OnSweetClickListener clickListener) {
		if (clickListener == null) {
			findViewById(resId).setOnClickListener(null);
		} else {
			findViewById(resId).setOnClickListener(v -> notifyClick(clickListener, v));
		}
		return this;
	}

	public ExSweetAlertDialog setViewText(@IdRes int resId, String view) {
		((TextView) findViewById(resId)).setText(view);
		return this;
	}

	public ExSweetAlertDialog setCustomImage(Drawable customImage) {
		this.mCustomImgDrawable = customImage;
		if (mCustomImage != null && mCustomImgDrawable != null) {
			mCustomImage.setVisibility(View.VISIBLE);
			mCustomImage.setImageDrawable(mCustomImgDrawable);
		}
		return this;
	}

	public ExSweetAlertDialog setCustomImageRes(int customImage) {
		return setCustomImage(getContext().getResources().getDrawable(customImage));
	}

	public ExSweetAlertDialog setCancelClickListener(ExSweetAlertDialog.OnSweetClickListener clickListener) {
		this.mCancelClickListener = clickListener;
		return this;
	}

	public ExSweetAlertDialog setTitleText(String title) {
		this.mTitleText = title;
		// A null title is stored but leaves the view's current text unchanged. Before onCreate the
		// view is null, and onCreate replays the field.
		if (mTitleTextView != null && mTitleText != null) {
			mTitleTextView.setText(mTitleText);
		}
		return this;
	}

	public ExSweetAlertDialog setCancelOnBack(boolean closeOnBackPress) {
		this.setCancelable(closeOnBackPress);
		return this;
	}

	public void setType(ExSweetAlertDialog.AlertDialogType alertType) {
		applyType(alertType, false);
	}

	public ExSweetAlertDialog setWidth(int width) {
		this.mWidth = width;
		return this;
	}

	public ExSweetAlertDialog setConfirmClickListener(ExSweetAlertDialog.OnSweetClickListener clickListener) {
		this.mConfirmClickListener = clickListener;
		return this;
	}

	public ExSweetAlertDialog setContentText(String content) {
		this.mContentText = content;
		if (mContentTextView != null && mContentText != null) {
			// Non-null content also makes the content view visible.
			setContentVisible(true);
			mContentTextView.setText(mContentText);
		}
		return this;
	}

	public ExSweetAlertDialog setTouchOutsideCancel(boolean closeOnTouch) {
		this.setCanceledOnTouchOutside(closeOnTouch);
		return this;
	}

	public String getTitleText() {
		return mTitleText;
	}

	public ExSweetAlertDialog setHeight(int height) {
		this.mHeight = height;
		return this;
	}

	public ExSweetAlertDialog setCancelText(String text) {
		this.mCancelText = text;
		if (mCancelButton != null && mCancelText != null) {
			// Non-null text also makes the cancel button visible.
			setCancelButtonVisible(true);
			mCancelButton.setText(mCancelText);
		}
		return this;
	}

	public ExSweetAlertDialog setCancelButtonVisible(boolean isVisible) {
		this.mShowCancel = isVisible;
		if (mCancelButton != null) {
			mCancelButton.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
		}
		return this;
	}

	public String getContentText() {
		return mContentText;
	}

	@Override
	public void cancel() {
		// Dialog routes back-press and touch-outside cancellation through cancel, so those also
		// animate before closing.
		animateDismiss(true);
	}

	public ExSweetAlertDialog setModalInAnim(@AnimRes int resId) {
		// Takes effect the next time onStart runs.
		mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), resId);
		return this;
	}

	public ExSweetAlertDialog setConfirmText(String text) {
		this.mConfirmText = text;
		if (mConfirmButton != null && mConfirmText != null) {
			mConfirmButton.setText(mConfirmText);
		}
		return this;
	}

	public ExSweetAlertDialog setContentVisible(boolean isVisible) {
		this.mShowContent = isVisible;
		if (mContentTextView != null) {
			mContentTextView.setVisibility(mShowContent ? View.VISIBLE : View.GONE);
		}
		return this;
	}

	public boolean isCancelButtonVisible() {
		return mShowCancel;
	}

	public ExSweetAlertDialog setModalOutAnim(@AnimRes int resId) {
		mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), resId);
		// A new set has no listener, so the close-after-animation listener is attached again,
		// matching the one in the constructor.
		mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation paramAnonymousAnimation) {
				mDialogView.setVisibility(View.GONE);
				mDialogView.post(new Runnable() {
					@Override
					public void run() {
						if (mCloseFromCancel) {
							ExSweetAlertDialog.super.cancel();
						} else {
							ExSweetAlertDialog.super.dismiss();
						}
					}
				});

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
		return this;
	}

	public boolean isContentVisible() {
		return mShowContent;
	}

	public String getCancelText() {
		return mCancelText;
	}

	@Override
	public View findViewById(int resId) {
		// In custom mode, lookups search the inflated custom view rather than the window.
		if (mCustomLayout) {
			return mCustomView.findViewById(resId);
		}
		return super.findViewById(resId);
	}

	public String getConfirmText() {
		return mConfirmText;
	}

	public void dismissWithAnimation() {
		animateDismiss(false);
	}

	public ProgressHelper getProgressHelper() {
		return mProgressHelper;
	}

	@Override
	public void onClick(View v) {

		// Only the built-in buttons are handled here. With no listener set, either button just
		// dismisses with animation. A listener set here replaces that dismissal, so it must close
		// the dialog itself if needed.
		if (!mCustomLayout && v.getId() == R.id.cancel_button) {

			if (mCancelClickListener != null) {
				mCancelClickListener.onClick(ExSweetAlertDialog.this);
			} else {
				dismissWithAnimation();
			}

		} else if (!mCustomLayout && v.getId() == R.id.confirm_button) {

			if (mConfirmClickListener != null) {
				mConfirmClickListener.onClick(ExSweetAlertDialog.this);
			} else {
				dismissWithAnimation();
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (mCustomLayout) {
			setContentView(mCustomView);
			// The content frame is the view the modal animations run on.
			mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
		} else {
			setContentView(R.layout.alert_dialog);
			mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
			mTitleTextView = (TextView) findViewById(R.id.title_text);
			mContentTextView = (TextView) findViewById(R.id.content_text);
			mErrorFrame = (FrameLayout) findViewById(R.id.error_frame);
			mErrorX = (ImageView) mErrorFrame.findViewById(R.id.error_x);
			mSuccessFrame = (FrameLayout) findViewById(R.id.success_frame);
			mProgressFrame = (FrameLayout) findViewById(R.id.progress_dialog);
			mSuccessTick = (SuccessTickView) mSuccessFrame.findViewById(R.id.success_tick);
			mSuccessLeftMask = mSuccessFrame.findViewById(R.id.mask_left);
			mSuccessRightMask = mSuccessFrame.findViewById(R.id.mask_right);
			mCustomImage = (ImageView) findViewById(R.id.custom_image);
			mWarningFrame = (FrameLayout) findViewById(R.id.warning_frame);
			mConfirmButton = (Button) findViewById(R.id.confirm_button);
			mCancelButton = (Button) findViewById(R.id.cancel_button);
			mProgressHelper.setProgressWheel((ProgressWheel) findViewById(R.id.progressWheel));

			mConfirmButton.setOnClickListener(this);
			mCancelButton.setOnClickListener(this);

			// Replays values set before creation; null ones leave the layout's defaults in place.
			setTitleText(mTitleText);
			setContentText(mContentText);
			setCancelText(mCancelText);
			setConfirmText(mConfirmText);
			// isAfter is true, so the views are not reset and the alert animation waits for
			// onStart.
			applyType(mAlertType, true);

		}
	}

	@Override
	protected void onStart() {
		// Restores visibility and full window alpha, which an earlier animated dismissal may have
		// hidden or faded, before playing the entry animation.
		mDialogView.setVisibility(View.VISIBLE);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1.0f;
		getWindow().setAttributes(lp);
		mDialogView.startAnimation(mModalInAnim);
		startAlertAnimation();
	}

	@Override
	public void show() {
		super.show();
		// Runs after super.show, and each unset dimension keeps its current value. Example:
		// calling setWidth(600) alone gives lp.width 600 and leaves lp.height as it was.
		if (mWidth != UNSET_VALUE || mHeight != UNSET_VALUE) {
			android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.width = (mWidth == UNSET_VALUE) ? lp.width : mWidth;
			lp.height = (mHeight == UNSET_VALUE) ? lp.height : mHeight;
			getWindow().setAttributes(lp);
		}

	}

	/**
	 * Callback for the confirm, cancel and setButtonListener clicks. It receives the dialog, so it
	 * can close or change it.
	 */
	public interface OnSweetClickListener {
		void onClick(ExSweetAlertDialog sweetAlertDialog);
	}

}
