// Stand-in for ShareSDK's Platform (cn.sharesdk.framework), not served here. Sharing is a social service that
// is not rebuilt, so no platform exists and none can be reached.
package cn.sharesdk.framework;

public class Platform {
    /** The action code reported for a share. */
    public static final int ACTION_SHARE = 1;
}
