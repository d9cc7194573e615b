/*
 * A link span that, when clicked, opens its URL inside WebViewSelfActivity in place of the default
 * handling, and draws the link text in a fixed blue.
 */
package com.alroto.textstickertool.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.alroto.textstickertool.ui.WebViewSelfActivity;

public class MyURLSpan extends URLSpan {

    private Context context;
    private String url;

    public MyURLSpan(Context context, String url) {
        super(url);
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        // 把链接显示在应用内置网页中
        Intent intent = new Intent(context, WebViewSelfActivity.class);
        // Passes the address under the "url" key; the receiving activity has to read the same key.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super first applies URLSpan's usual link styling, such as the underline, and the color
        // set below then overrides its link color.
        super.updateDrawState(ds);

        ds.setColor(Color.parseColor("#4e8af2"));
    }

}
