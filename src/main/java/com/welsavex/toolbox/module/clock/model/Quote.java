/*
 * Holds one quote entry: an id, a link and three wrapper objects that each carry a single rendered
 * string, with getters that unwrap the title and tidy the content text. The class and its nested
 * wrappers implement Parcelable so a quote can travel in a Bundle or Intent, and each
 * writeToParcel writes its fields in exactly the order its Parcel constructor reads them back. A
 * static helper picks one quote at random from a list.
 */
package com.welsavex.toolbox.module.clock.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Random;

@Keep
public class Quote implements Parcelable {
    public int id;
    public String link;
    public Title title;
    public Content content;
    public Excerpt excerpt;

    /**
     * Returns null if the title object is absent; otherwise the rendered text comes back
     * unchanged.
     */
    public String getTitle() {
        return title == null ? null : title.rendered;
    }

    public String getContent() {
        if (content == null) {
            return null;
        }
        if (content.rendered == null) {
            return null;
        }
        // Removes every newline and every literal <p> and </p> tag but leaves other markup in
        // place; for example "<p>Hi</p>\n<p>there</p>" becomes "Hithere", because the break
        // between paragraphs is dropped rather than turned into a space.
        return content.rendered.replaceAll("\n", "").replaceAll("<p>", "").replaceAll("</p>", "");
    }

    /**
     * Returns null for an empty list and the only element for a one-item list; otherwise a new
     * Random draws an index from 0 to size - 1, so with three quotes any of indexes 0, 1 and 2 can
     * come back.
     */
    public static Quote getQuote(List<Quote> quotes) {
        switch (quotes.size()) {
            case 0:
                return null;
            case 1:
                return quotes.get(0);
            default:
                Random random = new Random();
                int index = random.nextInt(quotes.size());
                return quotes.get(index);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, link, title, content, excerpt must match the reads in the private
        // constructor, or fields get mixed up when unparcelling.
        dest.writeInt(this.id);
        dest.writeString(this.link);
        dest.writeParcelable(this.title, flags);
        dest.writeParcelable(this.content, flags);
        dest.writeParcelable(this.excerpt, flags);
    }

    public Quote() {
    }

    private Quote(Parcel in) {
        this.id = in.readInt();
        this.link = in.readString();
        // Each nested value is read with its own class loader so readParcelable can find that
        // type's CREATOR.
        this.title = in.readParcelable(Title.class.getClassLoader());
        this.content = in.readParcelable(Content.class.getClassLoader());
        this.excerpt = in.readParcelable(Excerpt.class.getClassLoader());
    }

    public static final Parcelable.Creator<Quote> CREATOR = new Parcelable.Creator<Quote>() {
        @Override
        public Quote createFromParcel(Parcel source) {
            return new Quote(source);
        }

        @Override
        public Quote[] newArray(int size) {
            return new Quote[size];
        }
    };

    /**
     * Title, Content and Excerpt share one shape: a single rendered string that is the only field
     * written to and read from the parcel.
     */
    @Keep
    public static class Title implements Parcelable {
        public String rendered;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.rendered);
        }

        public Title() {
        }

        protected Title(Parcel in) {
            this.rendered = in.readString();
        }

        public static final Parcelable.Creator<Title> CREATOR = new Parcelable.Creator<Title>() {
            @Override
            public Title createFromParcel(Parcel source) {
                return new Title(source);
            }

            @Override
            public Title[] newArray(int size) {
                return new Title[size];
            }
        };
    }

    @Keep
    public static class Content implements Parcelable {
        public String rendered;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.rendered);
        }

        public Content() {
        }

        protected Content(Parcel in) {
            this.rendered = in.readString();
        }

        public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel source) {
                return new Content(source);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }

    @Keep
    public static class Excerpt implements Parcelable {
        public String rendered;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.rendered);
        }

        public Excerpt() {
        }

        protected Excerpt(Parcel in) {
            this.rendered = in.readString();
        }

        public static final Parcelable.Creator<Excerpt> CREATOR = new Parcelable.Creator<Excerpt>() {
            @Override
            public Excerpt createFromParcel(Parcel source) {
                return new Excerpt(source);
            }

            @Override
            public Excerpt[] newArray(int size) {
                return new Excerpt[size];
            }
        };
    }
}
