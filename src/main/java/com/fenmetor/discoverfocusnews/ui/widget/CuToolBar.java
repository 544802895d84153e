package com.fenmetor.discoverfocusnews.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.fenmetor.discoverfocusnews.R;

/**
 * 继承自Toolbar，使用自定义布局的标题栏
 */

public class CuToolBar extends Toolbar {
	private TextView bar_left;
	private TextView bar_right;
	private TextView bar_title;

	public CuToolBar(final Context context) {
		super(context);
	}

	public CuToolBar(final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
	}

	public CuToolBar(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		//获取左边的TextView
		bar_left = findViewById(R.id.bar_left_tv);
		//获取标题的TextView
		bar_title = findViewById(R.id.bar_title_tv);
		//获取右边的TextView
		bar_right = findViewById(R.id.bar_right_tv);
	}

	/**
	 * 设置CuToolBar的标题
	 * @param barText
	 * @return CuToolBar
	 */
	public CuToolBar setBarTitle(final CharSequence barText) {
		// setToolbarTitle writes this same system title, so calling it after this method shows
		// both titles.
		setTitle("");//清空系统标题，只显示自定义标题
		bar_title.setVisibility(VISIBLE);
		bar_title.setText(barText);
		return this;
	}

	/**
	 * 设置CuToolBar标题的颜色
	 * @return CuToolBar
	 */
	public CuToolBar setBarColor(@ColorInt final int color) {
		// Takes an ARGB value such as 0xFF000000, not a color resource id, which would be read as
		// a raw color.
		bar_title.setTextColor(color);
		return this;
	}

	/**
	 * 设置CuToolBar左边文字
	 * @param btnName
	 * @return CuToolBar
	 */
	public CuToolBar setLeftText(final CharSequence btnName) {
		bar_left.setVisibility(VISIBLE);
		bar_left.setText(btnName);
		return this;
	}

	/**
	 * 设置CuToolBar左边文字颜色
	 * @param color
	 * @return CuToolBar
	 */
	public CuToolBar setleLeftColor(@ColorInt final int color) {
		bar_left.setTextColor(color);
		return this;
	}

	/**
	 * 设置CuToolBar左边文字的可见性
	 * @param visibility
	 * @return CuToolBar
	 */
	public CuToolBar setLeftTvVisible(final int visibility) {
		// Use this after setLeftText to hide the text again, because setLeftText always forces it
		// visible.
		bar_left.setVisibility(visibility);
		return this;
	}

	/**
	 * 设置CuToolBar右边部分的可见性
	 * @return CuToolBar
	 */
	public CuToolBar setRightVisible(final int visibility) {
		bar_right.setVisibility(visibility);
		return this;
	}

	/**
	 * 设置CuToolBar左边TextView的图标
	 * @param id
	 * @return CuToolBar
	 */
	public CuToolBar setLeftDrawable(@DrawableRes final int id) {
		Drawable drawable = ContextCompat.getDrawable(getContext(), id);
		// setCompoundDrawables draws nothing without bounds, so they must be set first. The
		// intrinsic minimum size keeps the icon at its natural size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// This replaces all four compound drawables, so only the left icon stays and any others
		// are cleared.
		bar_left.setCompoundDrawables(drawable, null, null, null);
		return this;
	}

	/**
	 * 设置CuToolBar右边的文字
	 * @param rightBtnText
	 * @return CuToolBar
	 */
	public CuToolBar setRightText(final CharSequence rightBtnText) {
		bar_right.setVisibility(VISIBLE);
		bar_right.setText(rightBtnText);
		return this;
	}

	/**
	 * 设置右边部分TextView的文字大小
	 * @param textSize 单位：sp
	 * @return CuToolBar
	 */
	public CuToolBar setRightTextSize(final int textSize) {
		// Scaled by the user's font size setting; for example, 14 gives 14sp.
		bar_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		return this;
	}

	/**
	 * 设置左边按钮点击接口
	 * @param listener
	 * @return CuToolBar
	 */
	public CuToolBar setOnLeftOnClickListener(final View.OnClickListener listener) {
		bar_left.setOnClickListener(listener);
		return this;
	}

	/**
	 * 设置右边按钮点击接口
	 * @param listener
	 * @return CuToolBar
	 */
	public CuToolBar setOnRightOnClickListener(final View.OnClickListener listener) {
		bar_right.setOnClickListener(listener);
		return this;
	}

	/**
	 * 设置右边按钮文字颜色
	 * @param color
	 * @return CuToolBar
	 */
	public CuToolBar setRightColor(@ColorInt final int color) {
		bar_right.setTextColor(color);
		return this;
	}

	/**
	 * 设置右边按钮的图标
	 * @param resId
	 * @return CuToolBar
	 */
	public CuToolBar setRightDrawable(@DrawableRes final int resId) {
		Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// Only the right (end) slot is filled here; any other compound drawables on bar_right are
		// removed.
		bar_right.setCompoundDrawables(null, null, drawable, null);
		return this;
	}

	/**
	 * 设置Toolbar的背景
	 * @param resId
	 * @return CuToolBar
	 */
	public CuToolBar setToolbarBackground(@DrawableRes final int resId) {
		this.setBackgroundResource(resId);
		return this;
	}

	/**
	 * 设置Toolbar左边返回的图标
	 * @param resId
	 * @return CuToolBar
	 */
	public CuToolBar setToolbarLeftBackImageRes(@DrawableRes final int resId) {
		this.setNavigationIcon(resId);
		return this;
	}

	/**
	 * 设置Toolbar左边返回图标的描述文字
	 * @param contentDescription
	 * @return CuToolBar
	 */
	public CuToolBar setToolbarLeftText(@Nullable final CharSequence contentDescription) {
		// This sets only the accessibility description of the navigation icon. No visible text is
		// shown.
		this.setNavigationContentDescription(contentDescription);
		return this;
	}

	/**
	 * 设置Toolbar标题文字
	 * @param title
	 * @return CuToolBar
	 */
	public CuToolBar setToolbarTitle(final CharSequence title) {
		this.setTitle(title);
		return this;
	}

	/**
	 * 设置Toolbar标题文字颜色
	 * @param color
	 * @return CuToolBar
	 */
	public CuToolBar setToolbarTitleColor(@ColorInt final int color) {
		this.setTitleTextColor(color);
		return this;
	}


	/**
	 * *仅适用于系统Toolbar*
	 * 设置Toolbar副标题文字
	 *
	 * @param titles
	 * @return CuToolBar
	 */
	public CuToolBar setToolbarSubTitleText(final CharSequence titles) {
		// Applies to the built-in subtitle, not to the three custom TextViews.
		this.setSubtitle(titles);
		return this;
	}

	/**
	 * *仅适用于系统Toolbar*
	 * 设置Toolbar副标题文字颜色
	 * @param color
	 * @return CuToolBar
	 */
	public CuToolBar setToolbarSubTitleTextColor(@ColorInt final int color) {
		this.setSubtitleTextColor(color);
		return this;
	}
}
