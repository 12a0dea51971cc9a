/*
 * Lays out the about page's rows through MultiType: the constructor registers one binder per row
 * class, each a TextBinder that inflates a layout holding a single TextView. Section headers get
 * plain text. Link and open-source rows go through setLinkedText, so web addresses and email
 * addresses in their text become tappable links. Headers use a layout of their own, and the other
 * two row types share one.
 */
package com.welsavex.base;

import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The about page's list, with the rows of its section titles, texts and open-source credits.
 */
public final class AboutAdapter extends MultiTypeAdapter {

    public AboutAdapter() {
        register(HeaderItem.class, new TextBinder<HeaderItem>(R.layout.vv_about_header_item) {
            @Override
            protected void onBindViewHolder(RecyclerView.ViewHolder holder, HeaderItem item) {
                ((TextView) holder.itemView).setText(item.title);
            }
        });
        register(LinkItem.class, new TextBinder<LinkItem>(R.layout.vv_about_text_item) {
            @Override
            protected void onBindViewHolder(RecyclerView.ViewHolder holder, LinkItem item) {
                setLinkedText(holder, item.text);
            }
        });
        register(OpenSourceItem.class, new TextBinder<OpenSourceItem>(R.layout.vv_about_text_item) {
            @Override
            protected void onBindViewHolder(RecyclerView.ViewHolder holder, OpenSourceItem item) {
                // For example, name "Foo", author "Bar", plus a url and a license, gives the line
                // "Foo - Bar", then the url and the license each on a line of its own, so the url
                // can become a link.
                setLinkedText(holder, item.name + " - " + item.author + "\n" + item.url + "\n" + item.license);
            }
        });
    }

    private static void setLinkedText(RecyclerView.ViewHolder holder, String text) {
        TextView view = (TextView) holder.itemView;
        view.setText(text);
        // Runs after setText because it scans the text already set and adds link spans to it;
        // setting new text afterwards would replace those spans.
        Linkify.addLinks(view, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
    }

    /**
     * A row that is one TextView inflated from a layout.
     */
    private abstract static class TextBinder<T> extends ItemViewBinder<T, RecyclerView.ViewHolder> {
        private final int layoutId;

        TextBinder(int layoutId) {
            this.layoutId = layoutId;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass;
            // attachToRoot false keeps the parent's layout params while leaving the adding of the
            // view to RecyclerView.
            return new RecyclerView.ViewHolder(inflater.inflate(layoutId, parent, false)) {
            };
        }
    }
}
