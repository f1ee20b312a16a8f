package app.glide.loaders;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import m2.e_2;
import t2.n_2;
import t2.o_2;
import t2.r_2;

/**
 * Loads thumbnails for media {@link Uri}s that are not videos.
 */
public class MediaStoreImageLoader implements n_2<Uri, InputStream> {

    /**
     * A concrete factory for the image loader.
     */
    public static class MediaStoreImageFactory implements o_2<Uri, InputStream> {
        public final Context appContext;

        public MediaStoreImageFactory(Context context) {
            appContext = context;
        }

        @Override
        public n_2<Uri, InputStream> b(r_2 multiFactory) {
            return new MediaStoreImageLoader(appContext);
        }
    }


    public final Context appContext;

    public MediaStoreImageLoader(Context context) {
        // Only the application context is kept, so the loader never holds on to an activity.
        appContext = context.getApplicationContext();
    }

    @Override
    public n_2.a_2<InputStream> b(Uri model, int width, int height, e_2 options) {
        // Returns null when g.b_2.b rejects the requested width and height, so no fetcher is made.
        if (!g.b_2.b(width, height)) {
            return null;
        }
        return new n_2.a_2<>(new i3.b_2(model),
                o2.b_2.c(
                        appContext, model, new o2.b_2.a_2(appContext.getContentResolver())));
    }

    @Override
    public boolean a(Uri model) {
        // Only Uris that pass g.b_2.a and have no path segment equal to "video"; those go to
        // MediaStoreVideoLoader.
        return g.b_2.a(model) && !model.getPathSegments().contains("video");
    }

}
