package com.obvara.activity.fruit_share;

import android.content.Context;
import android.content.Intent;

import com.obvara.activity.WebviewActivity;

/**
 * Shows a fruit-share article page, opened from a banner of link type 8, as the web page screen.
 */
public class FruitShareWebViewActivity extends WebviewActivity {

    /**
     * The url already carries the article id; the page needs neither id apart from it.
     */
    public static void start(Context context, String url, long id, long bannerId) {
        context.startActivity(new Intent(context, FruitShareWebViewActivity.class).putExtra("url", url));
    }
}
