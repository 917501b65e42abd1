// Stand-in for PictureSelector 2.x (io.github.lucksiege:pictureselector needs libraries that are
// not served): opens the system picker, and reads its result back as LocalMedia files, compressed
// and cropped as the last selection asked.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Images are the one kind offered (PictureMimeType.ofImage()). */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity);
    }

    /** The files picked in the result Intent of forResult (an empty list when there are none). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        PictureSelectionModel config = PictureSelectionModel.last;
        List<LocalMedia> result = new ArrayList<>();
        if (config == null) {
            return result;
        }
        Context context = config.context;
        for (int i = 0; i < uris.size() && result.size() < config.maxSelectNum; i++) {
            String path = PictureFiles.toFile(context, uris.get(i), i);
            if (path == null) {
                continue;
            }
            LocalMedia media = new LocalMedia(path);
            if (config.compress) {
                int quality = config.enableCrop ? config.cropCompressQuality : config.compressQuality;
                String compressPath = PictureFiles.compress(context, path, i, quality,
                        config.enableCrop ? config.aspectRatioX : 0, config.enableCrop ? config.aspectRatioY : 0);
                if (compressPath != null) {
                    media.setCompressPath(compressPath);
                    media.setCompressed(true);
                }
            }
            result.add(media);
        }
        return result;
    }
}
