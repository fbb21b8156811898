package com.google.android.gms.maps.model;

/**
 * Stand-in for play-services-maps' marker: a position, an icon and a tag.
 */
public final class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private Object tag;

    public Marker(MarkerOptions options) {
        if (options.position == null) throw new IllegalArgumentException("no position in marker options");
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
