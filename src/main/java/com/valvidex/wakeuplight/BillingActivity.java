package com.valvidex.wakeuplight;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import store.StoreBilling;

// A screen that sells the choice of the wake-up colour: it asks the store and hands its answer to setPurchased
public abstract class BillingActivity extends AppCompatActivity {

    public static final String colorProduct = "wakeup_color";

    public abstract void setPurchased(boolean value);

    public abstract View findCachedView(int id);

    @Override
    protected void onStart() {
        super.onStart();
        this.setPurchased(StoreBilling.instance.isPurchased(colorProduct));
    }

    public final void startPurchase() {
        this.setPurchased(StoreBilling.instance.purchase(colorProduct));
    }
}
