package app.glide.loaders;

import java.io.InputStream;

import m2.d_2;
import m2.e_2;
import n2.j_2;
import t2.g_2;
import t2.m_2;
import t2.n_2;
import t2.o_2;
import t2.r_2;

/**
 * Loads streams for {@link g_2} models, reusing equal models from a shared cache.
 */
public class HttpUrlLoader implements n_2<g_2, InputStream> {
    /**
     * Integer option holding the timeout handed to the fetcher. The default is 2500.
     */
    public static final d_2<Integer> TIMEOUT =
            d_2.a("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    /**
     * The default factory for {@link HttpUrlLoader}s.
     */
    public static class HttpUrlLoaderFactory implements o_2<g_2, InputStream> {
        /**
         * Every loader this factory builds shares this one cache instance, so equal models are
         * reused across loaders.
         */
        public final m_2<g_2, g_2> cache = new m_2<>(500L);

        @Override
        public n_2<g_2, InputStream> b(r_2 multiFactory) {
            return new HttpUrlLoader(cache);
        }
    }

    public final m_2<g_2, g_2> cache;

    public HttpUrlLoader(m_2<g_2, g_2> cache) {
        this.cache = cache;
    }

    @Override
    public n_2.a_2<InputStream> b(g_2 model, int width, int height, e_2 options) {
        // Use an equal model already in the cache, otherwise cache this one.
        g_2 url = model;
        // With a null cache, no reuse happens and the model is fetched as given.
        if (cache != null) {
            // Width and height are always 0 in the key, so the cache matches on the model alone.
            m_2.b_2 key = m_2.b_2.a(model, 0, 0);
            g_2 cached = (g_2) cache.a.a(key);
            key.b();
            if (cached == null) {
                cache.a.d(m_2.b_2.a(model, 0, 0), model);
            } else {
                url = cached;
            }
        }
        int timeout = options.c(TIMEOUT);
        return new n_2.a_2<>(url, new j_2(url, timeout));
    }

    @Override
    public boolean a(g_2 url) {
        // Every g_2 model is accepted.
        return true;
    }
}
