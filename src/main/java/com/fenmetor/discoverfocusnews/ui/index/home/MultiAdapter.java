/*
 * Binds feed items to one of six row layouts, picked by each item's item type, and loads their
 * images with Glide. The constructor maps each type number to a layout, and the base adapter then
 * calls convert for each row it shows. Type 3 has its own branch, while the other types share the
 * title, author, count and time fields. Type 2 overwrites some of that shared text, and types 0,
 * 1, 2 and 5 each load a fixed number of picture URLs. addAllData puts a new batch at the top of
 * the shared data list and redraws every row.
 */
package com.fenmetor.discoverfocusnews.ui.index.home;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.HomeBean;

import java.util.List;

public class MultiAdapter extends BaseMultiItemQuickAdapter<HomeBean.DataBean, BaseViewHolder> {

    /**
     * The type numbers 0 to 5 must match the values returned by getItemType, because that value
     * selects both the layout and the branch taken in convert.
     */
    public MultiAdapter(List<HomeBean.DataBean> data) {
        super(data);
        addItemType(0, R.layout.item_pic_video_news);
        addItemType(1, R.layout.item_three_pics_news);
        addItemType(2, R.layout.item_center_pic_news);
        addItemType(3, R.layout.item_center_pic_news1);
        addItemType(4, R.layout.item_text_news);
        addItemType(5, R.layout.item_two_pics_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.DataBean item) {
        // Only the type 3 layout fills tv_comment_count and hides bottom_view_1; all other types
        // share the four common text fields.
        if (item.getItemType()!=3){
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_author, item.getName())
                    .setText(R.id.tv_comment_num, "评论" + item.getCnt())
                    .setText(R.id.tv_time, item.getRemark());
            // This must run after the common setText calls, because it overwrites them: with a
            // count of 12, the row shows "12人查看" in place of "评论12", the author reads "广告" and the
            // time is blank.
            if (item.getItemType()==2){
                helper.setText(R.id.tv_author, "广告")
                        .setText(R.id.tv_time, "")
                        .setText(R.id.tv_comment_num, item.getCnt()+"人查看");
            }

            List<String> pic = item.getPic();

            // setGone with false hides the play icon and the bottom-right block. The pic list must
            // hold at least one entry; an empty or null first URL shows ic_default.
            if (item.getItemType()==0||item.getItemType()==2){//视频
                helper.setGone(R.id.iv_play, false).setGone(R.id.ll_bottom_right, false);
                if (TextUtils.isEmpty(pic.get(0))) {
                    helper.setImageResource(R.id.iv_img, R.drawable.ic_default);
                } else {
                    Glide.with(mContext).load(pic.get(0)).into((ImageView) helper.getView(R.id.iv_img));
                }
            }else if (item.getItemType() == 1) {

                // Type 1 reads indexes 0 to 2, so it needs at least three URLs and has no default
                // image.
                Glide.with(mContext).load(pic.get(0)).into((ImageView) helper.getView(R.id.iv_img1));
                Glide.with(mContext).load(pic.get(1)).into((ImageView) helper.getView(R.id.iv_img2));
                Glide.with(mContext).load(pic.get(2)).into((ImageView) helper.getView(R.id.iv_img3));
            }else if (item.getItemType() == 5){
                // Type 5 reads indexes 0 and 1, so it needs at least two URLs.
                Glide.with(mContext).load(pic.get(0)).into((ImageView) helper.getView(R.id.iv_img1));
                Glide.with(mContext).load(pic.get(1)).into((ImageView) helper.getView(R.id.iv_img2));
            }
        }else {
            // The comment count moves from tv_comment_count's neighbour: tv_comment_num is cleared
            // and the bare count goes into tv_comment_count.
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_author, item.getName())
                    .setText(R.id.tv_comment_num, "")
                    .setText(R.id.tv_time, item.getRemark());
            Glide.with(mContext).load(item.getPic().get(0)).into((ImageView) helper.getView(R.id.iv_img));
            helper.setGone(R.id.ll_bottom_right,false).setGone(R.id.bottom_view_1,false);
            helper.setText(R.id.tv_comment_count,""+item.getCnt());

        }

    }

    /**
     * Inserting at index 0 puts the new batch above the existing items; notifyDataSetChanged
     * rebinds every row rather than only the inserted range.
     */
    public void addAllData(List<HomeBean.DataBean> list) {
        this.mData.addAll(0,list);
        notifyDataSetChanged();
    }

}
