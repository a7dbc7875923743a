// Stand-in for PictureSelector (not served here): the kinds of media to pick.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    private PictureMimeType() {
    }
}
