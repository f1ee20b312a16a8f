package app.glide.loaders;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import m2.e_2;
import t2.n_2;
import t2.o_2;
import t2.r_2;
import w2.a0_2;

/**
 * Loads thumbnails for media {@link Uri}s that are videos.
 */
public class MediaStoreVideoLoader
        implements n_2<Uri, InputStream> {

    /**
     * A concrete factory for the video loader.
     */
    public static class MediaStoreVideoFactory
            implements
            o_2<Uri, InputStream> {
        public final Context appContext;

        public MediaStoreVideoFactory(Context context) {
            appContext = context;
        }

        @Override
        public n_2<Uri, InputStream> b(r_2 multiFactory) {
            return new MediaStoreVideoLoader(appContext);
        }
    }

    public final Context appContext;

    public MediaStoreVideoLoader(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public n_2.a_2<InputStream> b(Uri model, int width, int height, e_2 options) {
        // Returns null when g.b_2.b rejects the requested width and height.
        if (!g.b_2.b(width, height)) {
            return null;
        }
        // Only the default frame (-1) is served from thumbnails.
        Long videoFrameMicros = options.c(a0_2.d);
        // A missing option or any other frame time returns null, so specific frames are never read
        // from thumbnails.
        if (videoFrameMicros != null && videoFrameMicros == -1L) {
            return new n_2.a_2<>(new i3.b_2(model),
                    o2.b_2.c(
                            appContext, model, new o2.b_2.b_3(appContext.getContentResolver())));
        } else {
            return null;
        }
    }

    @Override
    public boolean a(Uri model) {
        // The mirror of MediaStoreImageLoader's check: only Uris with a path segment equal to
        // "video".
        return g.b_2.a(model) && model.getPathSegments().contains("video");
    }
}
