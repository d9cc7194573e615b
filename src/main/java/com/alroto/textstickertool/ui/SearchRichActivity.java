package com.alroto.textstickertool.ui;

import android.os.Bundle;

/**
 * Picture search: hosts the search fragments; fromBg (extra "fromBg") tells them where a chosen picture goes.
 */
public class SearchRichActivity extends BaseActivity {
    public int fromBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromBg = getIntent().getIntExtra("fromBg", 0);
    }
}
