/*
 * Wraps one center as a row for the center list, with an int view-type value and a header that
 * nothing sets. Its natural order is by the center's stored distance, which Collections.sort uses
 * in the listing fragment to order the favourite rows and the other rows.
 */
package com.cytevik.customer.screen.center.zonesearch;

import com.cytevik.customer.models.center.CenterNew;

public class CenterStickyModel implements Comparable{
    /**
     * HEADER is 0 and LISTING is 1; rows built in the fragment store LISTING's value in position.
     */
    enum ViewType {
        HEADER(0),
        LISTING(1);

        int value;

        ViewType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    int position;
    private CenterNew center ;
    private String header;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public CenterNew getCenter() {
        return center;
    }

    public void setCenter(CenterNew center) {
        this.center = center;
    }
    public String getHeader() {
        return header;
    }

    /**
     * Raw Comparable, so the argument is cast, and any other type throws ClassCastException.
     * Example: rows at 3.2 and 7.5 give a negative result, which puts 3.2 first.
     */
    @Override
    public int compareTo(Object o) {
        return compareByDistance((CenterStickyModel) o);
    }

    public int compareByDistance(CenterStickyModel centerStickyModel) {
        if (centerStickyModel == null ){
            return 0;
        }else {
            // Distances are compared by their full value, fractional part included. A
            // null argument also compares equal.
            return Double.compare(this.center.getDistance(), centerStickyModel.center.getDistance());
        }

    }

    @Override
    public String toString() {
        // The whole text, including the center's own toString, is lower-cased.
        return ("CenterStickyModel{" + "center="
                + center + '}').toLowerCase();
    }
}
