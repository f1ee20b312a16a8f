package com.bumptech.glide.load;

import java.io.IOException;

import options.DecodeOptions;
import resource.DecodedResource;

/**
 * Generic over the source type T and the result type Z held by DecodedResource.
 */
public interface f_2<T, Z> {

    boolean a(T source, DecodeOptions options) throws IOException;

    DecodedResource<Z> b(T source, int width, int height, DecodeOptions options) throws IOException;
}
