/*
 * Pairs a quick item with a share target and an integer type.
 */
package io.topstory.news.share;

/** Links a quick item to its share target. Type 1 shares directly when the app is installed. */
public class TargetLink {

    private final ShareTarget target;
    private final int type;

    public TargetLink(int position, ShareTarget target, String packageName, int type) {
        this.target = target;
        this.type = type;
    }

    public ShareTarget getTarget() {
        return target;
    }

    public int getType() {
        return type;
    }
}
