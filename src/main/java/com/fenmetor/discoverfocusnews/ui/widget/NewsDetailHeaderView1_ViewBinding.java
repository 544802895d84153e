/*
 * Connects NewsDetailHeaderView1 to its inflated layout. It finds the two advert images and the
 * web view container under a source view and stores them in the target's fields. Clicks on either
 * image are routed to onClcikView through debouncing listeners. unbind reverses this exactly once
 * by clearing the fields and listeners; a second call throws.
 */
package com.fenmetor.discoverfocusnews.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;

public class NewsDetailHeaderView1_ViewBinding implements Unbinder {
	private NewsDetailHeaderView1 target;

	private View imageTopView;
	private View imageBottomView;

	@UiThread
	public NewsDetailHeaderView1_ViewBinding(NewsDetailHeaderView1 target) {
		// The view is its own source, so lookups search its inflated children.
		this(target, target);
	}

	@UiThread
	public NewsDetailHeaderView1_ViewBinding(final NewsDetailHeaderView1 target, View source) {
		this.target = target;

		View view;
		// Throws if the id is missing; the message names both the field and the click method that
		// need it.
		view = Utils.findRequiredView(source, R.id.image_top, "field 'imageTop' and method 'onClcikView'");
		target.imageTop = Utils.castView(view, R.id.image_top, "field 'imageTop'", ImageView.class);
		imageTopView = view;
		// The debouncing listener drops rapid repeat clicks before they reach onClcikView.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClcikView(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.image_bottom, "field 'imageBottom' and method 'onClcikView'");
		target.imageBottom = Utils.castView(view, R.id.image_bottom, "field 'imageBottom'", ImageView.class);
		imageBottomView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClcikView(clicked);
			}
		});
		target.mWvContent = Utils.findRequiredViewAsType(source, R.id.container, "field 'mWvContent'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NewsDetailHeaderView1 target = this.target;
		// Clearing target first makes any later unbind fail instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imageTop = null;
		target.imageBottom = null;
		target.mWvContent = null;

		// Removing the listeners stops the image views from keeping a reference to the header
		// after unbind.
		imageTopView.setOnClickListener(null);
		imageTopView = null;
		imageBottomView.setOnClickListener(null);
		imageBottomView = null;
	}
}
