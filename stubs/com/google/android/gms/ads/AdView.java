// Stand-in for the ads SDK's banner, which no registry here serves: a plain empty View.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** With no ad network there is nothing to show. */
    public void loadAd(AdRequest request) {
    }
}
