package com.cytevik.customer.utils;

import f.a.a_2;

public class ImageUrlCacheKey extends com.b.a.c.c.g {

    public ImageUrlCacheKey(String url) {
        super(url);
    }

    /**
     * When the URL has a query string and contains ".png", this returns the last path segment
     * before the last "?". So "a/b/c.png?x=1" and "a/b/c.png?x=2" both give "c.png". Any other URL
     * is returned whole.
     */
    @Override
    public String d() {
        String url = b();
        if(url.contains("?")){
            String strippedUrl = url.substring(0, url.lastIndexOf("?"));
            String[] parts = strippedUrl.split("/");
            String guid = parts[parts.length - 1];
            a_2.a("Image_url>>>  "+url);
            a_2.a("Image_url>>>  "+strippedUrl);
            a_2.a("Image_url guid "+guid);
            if (url.contains(".png")) {
                return guid;
            }
        }
        return url;
    }
}
