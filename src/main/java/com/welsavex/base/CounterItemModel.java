/*
 * Pairs a CounterData entry with display strings that CounterListAdapter formats on the first bind
 * and keeps for later binds.
 */
package com.welsavex.base;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class CounterItemModel {

  public final CounterData item;
  @Nullable public String countText;
  @Nullable public String dateText;

  /**
   * Keeps the input order, with one model per entry.
   */
  public static List<CounterItemModel> wrapList(List<CounterData> list) {
    ArrayList<CounterItemModel> models = new ArrayList<>(list.size());
    for (CounterData data : list) {
      models.add(new CounterItemModel(data));
    }

    return models;
  }

  public CounterItemModel(CounterData item) {
    this.item = item;
  }
}
