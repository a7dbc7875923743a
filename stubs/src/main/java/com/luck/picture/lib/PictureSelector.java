// Stand-in for PictureSelector (not served here): the gallery/camera picker; this host has neither.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * There is no gallery or camera here, so forResult() opens nothing and no result comes back on
 * its own. A result Intent that carries media under PictureConfig.EXTRA_RESULT_SELECTION (an
 * ArrayList of LocalMedia), delivered to onActivityResult with PictureConfig.CHOOSE_REQUEST, is
 * read by obtainMultipleResult().
 */
public final class PictureSelector {
    private PictureSelector() {
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector();
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel();
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel();
    }

    /** The media in a picker result Intent; an empty list when it holds none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null) {
            Serializable media = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (media instanceof List) {
                return (List<LocalMedia>) media;
            }
        }
        return new ArrayList<>();
    }
}
