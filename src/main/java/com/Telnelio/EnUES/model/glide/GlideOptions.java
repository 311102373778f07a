package com.Telnelio.EnUES.model.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions subtype that GlideRequests stores as its default options, as Glide's annotation
 * processor would generate it (no extension methods are registered).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
