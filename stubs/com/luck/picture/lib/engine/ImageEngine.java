// Stand-in for PictureSelector 2.x's engine.ImageEngine: the image loader an app hands to the
// selector (the app's utils.GlideEngine). The system picker shows its own thumbnails, so the
// stand-in keeps the engine without calling it.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);

    void loadFolderImage(Context context, String url, ImageView imageView);

    void loadGridImage(Context context, String url, ImageView imageView);
}
