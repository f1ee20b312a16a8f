package app.glide.loaders;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Loads thumbnails for media {@link Uri}s that are not videos.
 */
public class MediaStoreImageLoader implements ModelLoader<Uri, InputStream> {

    /**
     * A concrete factory for the image loader.
     */
    public static class MediaStoreImageFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context appContext;

        public MediaStoreImageFactory(Context context) {
            appContext = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreImageLoader(appContext);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }


    public final Context appContext;

    public MediaStoreImageLoader(Context context) {
        // Only the application context is kept, so the loader never holds on to an activity.
        appContext = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri model, int width, int height, Options options) {
        // Returns null when MediaStoreUtil.isThumbnailSize rejects the requested width and height,
        // so no fetcher is made.
        if (!MediaStoreUtil.isThumbnailSize(width, height)) {
            return null;
        }
        return new ModelLoader.LoadData<>(new ObjectKey(model),
                ThumbFetcher.buildImageFetcher(appContext, model));
    }

    @Override
    public boolean handles(Uri model) {
        // Only Uris that pass MediaStoreUtil.isMediaStoreUri and have no path segment equal to
        // "video"; those go to MediaStoreVideoLoader.
        return MediaStoreUtil.isMediaStoreUri(model) && !model.getPathSegments().contains("video");
    }

}
