// Stand-in for PictureSelector (not served here): one picked picture.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String compressPath;

    public String getCompressPath() {
        return compressPath;
    }
}
