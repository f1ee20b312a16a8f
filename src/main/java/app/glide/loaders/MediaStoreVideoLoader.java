/*
 * Supplies Glide with thumbnail streams for media store video Uris. The factory hands its context
 * to each loader it builds, and the loader keeps the application context. buildLoadData returns a
 * ThumbFetcher keyed by the Uri only when the request is thumbnail sized and asks for the default
 * frame.
 */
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
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

/**
 * Loads thumbnails for media {@link Uri}s that are videos.
 */
public class MediaStoreVideoLoader
        implements ModelLoader<Uri, InputStream> {

    /**
     * A concrete factory for the video loader.
     */
    public static class MediaStoreVideoFactory
            implements
            ModelLoaderFactory<Uri, InputStream> {
        public final Context appContext;

        public MediaStoreVideoFactory(Context context) {
            appContext = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreVideoLoader(appContext);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }

    public final Context appContext;

    /**
     * getApplicationContext ties the stored context to the application rather than to whatever
     * context the factory was given.
     */
    public MediaStoreVideoLoader(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri model, int width, int height, Options options) {
        // Returns null when MediaStoreUtil.isThumbnailSize rejects the requested width and height.
        if (!MediaStoreUtil.isThumbnailSize(width, height)) {
            return null;
        }
        // Only the default frame (-1) is served from thumbnails.
        Long videoFrameMicros = options.get(VideoDecoder.TARGET_FRAME);
        // A missing TARGET_FRAME or any specific timestamp returns null, so this loader builds no
        // fetcher for it. The key is the Uri alone, so every default-frame request for one Uri
        // shares a cache entry.
        if (videoFrameMicros != null && videoFrameMicros == VideoDecoder.DEFAULT_FRAME) {
            return new ModelLoader.LoadData<>(new ObjectKey(model),
                    ThumbFetcher.buildVideoFetcher(appContext, model));
        } else {
            return null;
        }
    }

    @Override
    public boolean handles(Uri model) {
        // Mirrors MediaStoreImageLoader.handles: a media store Uri with a "video" path segment
        // comes here and any other media store Uri goes there, so each one is claimed by exactly
        // one of the two.
        return MediaStoreUtil.isMediaStoreUri(model) && model.getPathSegments().contains("video");
    }
}
