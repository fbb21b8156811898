/*
 * Gives Glide a cache key that drops the query string for .png image URLs.
 */
package com.cytevik.customer.utils;

import timber.log.Timber;

public class ImageUrlCacheKey extends com.bumptech.glide.load.model.GlideUrl {

    public ImageUrlCacheKey(String url) {
        super(url);
    }

    @Override
    public String getCacheKey() {
        String url = toStringUrl();
        if(url.contains("?")){
            String strippedUrl = url.substring(0, url.lastIndexOf("?"));
            String[] parts = strippedUrl.split("/");
            // For a/b/abc.png?v=2 the key is abc.png; the .png test covers the whole URL, query
            // included.
            String guid = parts[parts.length - 1];
            Timber.d("Image_url>>>  "+url);
            Timber.d("Image_url>>>  "+strippedUrl);
            Timber.d("Image_url guid "+guid);
            if (url.contains(".png")) {
                return guid;
            }
        }
        return url;
    }
}
