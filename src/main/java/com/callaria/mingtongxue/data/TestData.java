/*
 * Parcelable holder of three non-null strings (id, title and content) that Android can pass
 * between components: writeToParcel writes them, and the nested Creator rebuilds an instance by
 * reading them back in the same order.
 */
package com.callaria.mingtongxue.data;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class TestData implements Parcelable {
    public static final int $stable = 0;

    /**
     * Android looks up this field by name when it recreates instances from a parcel.
     */
    public static final Parcelable.Creator<TestData> CREATOR = new TestData.Creator();

    private final String id;
    private final String title;
    private final String content;

    public TestData(String id, String title, String content) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public final String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    public final String getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Parcel values are positional, so the write order id, title, content must match the read
        // order in createFromParcel.
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(content);
    }

    public static final class Creator implements Parcelable.Creator<TestData> {
        @Override
        public final TestData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the three reads fill id, title and content
            // in that order; a null read fails the constructor's non-null check.
            return new TestData(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final TestData[] newArray(int size) {
            return new TestData[size];
        }
    }
}
