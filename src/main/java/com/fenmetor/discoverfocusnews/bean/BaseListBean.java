package com.fenmetor.discoverfocusnews.bean;

/**
 * An answer that carries one page of a list; size tells which page it is and how many there are.
 */
public class BaseListBean extends BaseBean {
    private SizeBean size;

    public SizeBean getSize() {
        return size;
    }

    public static class SizeBean {
        private int page;
        private int maxPage;
        private int maxid;

        public int getPage() {
            return page;
        }

        public int getMaxPage() {
            return maxPage;
        }

        /** The newest id of the first page; later pages send it back so that they stay in step. */
        public int getMaxid() {
            return maxid;
        }
    }
}
