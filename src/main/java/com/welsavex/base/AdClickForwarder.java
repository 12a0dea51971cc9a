/*
 * Passes each ad-click callback straight to the binder's ad data model, keeping no state.
 */
package com.welsavex.base;

final class AdClickForwarder implements AdClickListener2 {
    private final AdViewBinder binder;

    AdClickForwarder(AdViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onAdClicked() {
        this.binder.adModel.onAdClicked();
    }
}
