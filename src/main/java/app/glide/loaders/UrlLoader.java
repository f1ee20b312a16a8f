package app.glide.loaders;

import java.io.InputStream;
import java.net.URL;

import m2.e_2;
import t2.g_2;
import t2.n_2;
import t2.o_2;
import t2.r_2;

/**
 * Loads {@link InputStream InputStreams} from {@link URL URLs} using a
 * wrapped loader for {@link g_2} models.
 *
 */
public class UrlLoader implements n_2<URL, InputStream> {
    public final n_2<g_2, InputStream> delegate;

    public UrlLoader(n_2<g_2, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public n_2.a_2<InputStream> b(URL model, int width, int height, e_2 options) {
        // Wraps the URL in g_2 and passes size and options to the delegate unchanged.
        return delegate.b(new g_2(model), width, height, options);
    }

    @Override
    public boolean a(URL url) {
        return true;
    }

    /**
     * Factory for producing {@link UrlLoader UrlLoaders}.
     */
    public static class UrlLoaderFactory implements o_2<URL, InputStream> {
        @Override
        public n_2<URL, InputStream> b(r_2 multiFactory) {
            // The delegate is whatever multiFactory returns for g_2 models to InputStream.
            return new UrlLoader(multiFactory.b(g_2.class, InputStream.class));
        }
    }
}
