/*
 * Holds the server's version-check reply: the BaseBean fields plus one nested DataBean with the
 * version code and name, the release notes, the force flag and the download address. Only getters
 * are declared, and no constructor or setter here assigns any field.
 */
package com.fenmetor.discoverfocusnews.bean;

/**
 * The latest version of the app (home/checkVersion); isForce 1 means the update may not be put off.
 */
public class VersionBean extends BaseBean {
    /**
     * Null until something outside this class fills it; getData() returns it as is.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int versionCode;
        private String versionName;
        private String content;
        private int isForce;
        private String downloadUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getContent() {
            return content;
        }

        public int getIsForce() {
            return isForce;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
