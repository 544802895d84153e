package com.fenmetor.discoverfocusnews.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmetor.discoverfocusnews.R;

/**
 * An article header: the title, a row with the author's avatar, name and the time, and the body in
 * a WebView. Nothing fills it yet; NewsDetailHeaderView1 is the header in use.
 */
public class NewsDetailHeaderView extends FrameLayout {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.wv_content)
    WebView mWvContent;

    public NewsDetailHeaderView(Context context) {
        this(context, null);
    }

    public NewsDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.header_news_detail, this);
        ButterKnife.bind(this, this);
    }
}
