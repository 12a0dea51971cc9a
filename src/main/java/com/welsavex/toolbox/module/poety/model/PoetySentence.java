/*
 * Models a poetry sentence result: a status, a Data payload, token, ipAddress and warning. Data
 * holds the sentence text, popularity, an Origin with the full poem lines, author and translation,
 * and match tags. Each of the three classes is Parcelable, and each writes its fields in a fixed
 * order that its Parcel constructor reads back in the same order, so the two must change together.
 * @Keep keeps these classes and their fields through code shrinking. checkPoetySentence turns a
 * failed or empty result into a FriendlyException.
 */
package com.welsavex.toolbox.module.poety.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.welsavex.base.exception.FriendlyException;

import java.util.List;
import java.util.Random;

@Keep
public class PoetySentence implements Parcelable {
    public String status;
    public Data data;
    public String token;
    public String ipAddress;

    @Keep
    public static class Data implements Parcelable {
        public String id;

        public String content;
        public String getContent() {
            return content;
        }

        public int popularity;
        public Origin origin;

        @Keep
        public static class Origin implements Parcelable {
            public String title;
            public String dynasty;
            public String author;
            public List<String> content;
            public List<String> translate;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order is title, dynasty, author, content, translate. The
                // Origin(Parcel) constructor must read in exactly this order.
                dest.writeString(this.title);
                dest.writeString(this.dynasty);
                dest.writeString(this.author);
                dest.writeStringList(this.content);
                dest.writeStringList(this.translate);
            }

            public Origin() {
            }

            protected Origin(Parcel in) {
                this.title = in.readString();
                this.dynasty = in.readString();
                this.author = in.readString();
                // A list written as null comes back as null, so either list can still be null
                // after unparceling.
                this.content = in.createStringArrayList();
                this.translate = in.createStringArrayList();
            }

            public static final Parcelable.Creator<Origin> CREATOR = new Parcelable.Creator<Origin>() {
                @Override
                public Origin createFromParcel(Parcel source) {
                    return new Origin(source);
                }

                @Override
                public Origin[] newArray(int size) {
                    return new Origin[size];
                }
            };
        }

        public String recommendedReason;
        public String cacheAt;
        public List<String> matchTags;

        /**
         * Returns null when there are no tags and the only tag when there is one. Otherwise it
         * picks at random on each call, so repeated calls can differ. For example, with 3 tags
         * nextInt(3) yields an index from 0 to 2.
         */
        public String getTag() {
            if (matchTags == null) {
                return null;
            }

            final int tagCount = matchTags.size();
            if (tagCount == 0) {
                return null;
            }

            if (tagCount == 1) {
                return matchTags.get(0);
            }

            int index = new Random().nextInt(tagCount);
            return matchTags.get(index);
        }

        /**
         * Joins the origin lines with newlines and returns null if origin or its lines are missing
         * or empty. A null line is appended as the text "null".
         */
        public String getFullContent() {
            if (origin == null) {
                return null;
            }

            List<String> contents = origin.content;
            if (contents == null || contents.isEmpty()) {
                return null;
            }

            StringBuilder builder = new StringBuilder();
            for (String content : contents) {
                builder.append(content).append('\n');
            }
            // Drops the trailing newline added after the last line. For example, ["a","b"] builds
            // "a\nb\n", which becomes "a\nb". The non-empty check above ensures there is a
            // character to delete.
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        }

        public String getTitle() {
            if (origin != null) {
                return origin.title;
            }
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.content);
            dest.writeInt(this.popularity);
            // Origin is written as a nested Parcelable. The constructor reads it back with
            // Origin's class loader at the same point in the order.
            dest.writeParcelable(this.origin, flags);
            dest.writeString(this.recommendedReason);
            dest.writeString(this.cacheAt);
            dest.writeStringList(this.matchTags);
        }


        public Data() {
        }

        /**
         * Reads fields in the order writeToParcel writes them. Only CREATOR calls this.
         */
        Data(Parcel in) {
            this.id = in.readString();
            this.content = in.readString();
            this.popularity = in.readInt();
            this.origin = in.readParcelable(Origin.class.getClassLoader());
            this.recommendedReason = in.readString();
            this.cacheAt = in.readString();
            this.matchTags = in.createStringArrayList();
        }

        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

    public String warning;

    /**
     * Only the exact string "success" counts. A null status gives false without throwing, because
     * equals is called on the literal.
     */
    public boolean isSuccess() {
        return "success".equals(status);
    }

    /**
     * Passes only when status is success and data.content is non-null and non-empty. Origin, tags
     * and the other fields are not checked.
     */
    public static void checkPoetySentence(PoetySentence poetySentence) {
        final boolean error = !poetySentence.isSuccess() || poetySentence.data == null || poetySentence.data.content == null || poetySentence.data.content.length() == 0;
        if (error) {
            throw new FriendlyException("poety sentence is null");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is status, data, token, ipAddress, warning. The private constructor reads in
        // the same order.
        dest.writeString(this.status);
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.token);
        dest.writeString(this.ipAddress);
        dest.writeString(this.warning);
    }

    public PoetySentence() {
    }

    private PoetySentence(Parcel in) {
        this.status = in.readString();
        this.data = in.readParcelable(Data.class.getClassLoader());
        this.token = in.readString();
        this.ipAddress = in.readString();
        this.warning = in.readString();
    }

    public static final Parcelable.Creator<PoetySentence> CREATOR = new Parcelable.Creator<PoetySentence>() {
        @Override
        public PoetySentence createFromParcel(Parcel source) {
            return new PoetySentence(source);
        }

        @Override
        public PoetySentence[] newArray(int size) {
            return new PoetySentence[size];
        }
    };
}
