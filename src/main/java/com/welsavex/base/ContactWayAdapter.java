/*
 * RecyclerView item binder that shows one developer contact's email with a copy button and a
 * send-mail button. Each bound button stores its DeveloperContact as the view tag and shares this
 * adapter as its click listener, so onClick reads the item back from the clicked view and forwards
 * it to the ContactActionListener given at construction.
 */
package com.welsavex.base;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ContactWayAdapter extends SelectableAdapter implements View.OnClickListener {

  private final ContactActionListener<DeveloperContact> listener2;

  @Override
  @SuppressLint("SetTextI18n")
  public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final Object data) {
    final ContactViewHolder holder = (ContactViewHolder) viewHolder;
    final DeveloperContact item = (DeveloperContact) data;
    holder.contentText.setText("Email: " + item.email);
    holder.copyButton.setOnClickListener(this);
    holder.copyButton.setTag(item);
    holder.sendMailButton.setOnClickListener(this);
    holder.sendMailButton.setTag(item);
  }

  public ContactWayAdapter(final ContactActionListener<DeveloperContact> l) {
    super();
    this.listener2 = l;
  }

  /**
   * Only the copy button's id selects onCopy; a click from any other view carrying this listener
   * goes to onSendMail, and the tag must hold a DeveloperContact or the cast fails.
   */
  @Override
  public final void onClick(final View v) {
    final DeveloperContact item = (DeveloperContact) v.getTag();
    final int id = v.getId();
    if (id == R.id.copy_btn) {
      this.listener2.onCopy(item);
    } else {
      this.listener2.onSendMail(item);
    }

  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(final LayoutInflater inflater,
      final ViewGroup parent) {
    return new ContactViewHolder(inflater.inflate(R.layout.vv_contact_way_item, parent, false));
  }

  public interface ContactActionListener<T> {

    void onCopy(T item);

    void onSendMail(T item);
  }

  /**
   * 开发者联系方式。
   */
  public static final class ContactViewHolder extends RecyclerView.ViewHolder {

    private TextView contentText;
    private Button copyButton;
    private Button sendMailButton;

    /**
     * Looks up the three child views once per holder so binding does not search the layout again.
     */
    public ContactViewHolder(@NonNull final View itemView) {
      super(itemView);
      this.contentText = itemView.findViewById(R.id.content);
      this.copyButton = itemView.findViewById(R.id.copy_btn);
      this.sendMailButton = itemView.findViewById(R.id.send_mail_btn);
    }
  }

}
