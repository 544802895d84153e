package com.fenmetor.discoverfocusnews.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of a news channel, of a search or of the video channel (home/headline, home/findNews,
 * video/videoList).
 */
public class HomeBean extends BaseListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements MultiItemEntity {
        /**
         * For an advert (type 2) id and remark must be decimal integers: the advert id and its
         * read time.
         */
        private String id;
        private String title;
        private String name;
        private int cnt;
        private String remark;
        private String url;
        private List<String> pic;
        /**
         * 0 picture/video news, 1 three pictures, 2 advert, 3 video, 4 text, 5 two pictures.
         */
        private int itemType;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public int getCnt() {
            return cnt;
        }

        public String getRemark() {
            return remark;
        }

        public String getUrl() {
            return url;
        }

        public List<String> getPic() {
            return pic;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
