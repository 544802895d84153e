/*
 * Wraps a GoodBean as a list entry, either a header row with a title or a data row, plus an int
 * cid that stays 0 unless given or set.
 */
package com.fenmetor.discoverfocusnews.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class GoodItemBean extends SectionEntity<GoodBean> {
    int cid;

    public GoodItemBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public GoodItemBean(boolean isHeader, String header, int cid) {
        super(isHeader, header);
        this.cid = cid;
    }

    public GoodItemBean(GoodBean t) {
        super(t);

    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }


}
