package com.cytevik.customer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Base of the Gson models that travel in Bundles and Intents: the parcel holds the model's JSON,
 * so every field (client-side ones included) survives the round trip.
 */
public abstract class ParcelableModel implements Parcelable {

    private static final Gson GSON = new Gson();

    protected static <T> Creator<T> creator(final Class<T> type) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                return GSON.fromJson(source.readString(), type);
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                return (T[]) java.lang.reflect.Array.newInstance(type, size);
            }
        };
    }

    /** A separate copy of this model, made from the same JSON that its parcel holds. */
    @SuppressWarnings("unchecked")
    public <T extends ParcelableModel> T copy() {
        return (T) GSON.fromJson(GSON.toJson(this), getClass());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GSON.toJson(this));
    }
}
