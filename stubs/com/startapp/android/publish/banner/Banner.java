// Stand-in for the StartApp SDK's Banner (no ad network is called here): a plain grey bar where the
// banner would show.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class Banner extends View {

    /**
     * Only a light grey 320×50 dp bar; StartApp's Banner loads and shows ads.
     */
    public Banner(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setMinimumWidth((int) (320 * getResources().getDisplayMetrics().density));
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
