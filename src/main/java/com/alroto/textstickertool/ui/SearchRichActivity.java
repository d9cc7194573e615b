/*
 * Builds a tabbed picture search with one SearchRichFragment2 per entry of titles, shown in a
 * ViewPager. A MagicIndicator tab strip sits above it, driven by a CommonNavigator over the same
 * titles array, and ViewPagerHelper.bind keeps the strip and the pager in step both ways. The
 * search button and any editor action on the input both run search(), which sends the trimmed
 * keyword to every fragment at once, not only to the page on screen. fromBg is read from the
 * intent before the layout and the fragments are created.
 */
package com.alroto.textstickertool.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.fragment.SearchRichFragment2;
import com.alroto.textstickertool.ui.widget.DeleteEditText;
import com.alroto.textstickertool.utils.DensityUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture search: hosts the search fragments; fromBg (extra "fromBg") tells them where a chosen picture goes.
 * The fragments return the chosen picture to this screen's caller themselves (setResult and finish).
 */
public class SearchRichActivity extends BaseActivity {
    /**
     * 0 when the intent carries no "fromBg" extra; public, unlike the other fields.
     */
    public int fromBg;

    /** One tab per category of SearchRichFragment2, which knows every category SearchRichFragment knows too. */
    private final String[] titles = {"推荐", "集合全部", "集合壁纸", "集合头像", "堆糖", "花瓣", "专辑", "图集", "搜狗", "百度", "必应", "壁纸", "360"};
    /**
     * Filled once in onCreate in the same order as titles, so a tab index, a pager position and a
     * list index all name the same fragment; search() walks the whole list, including pages the
     * pager has not shown yet.
     */
    private final List<SearchRichFragment2> fragments = new ArrayList<>();
    private DeleteEditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromBg = getIntent().getIntExtra("fromBg", 0);
        setContentView(R.layout.activity_search_rich);
        etSearch = findViewById(R.id.et_search);
        final ViewPager viewPager = findViewById(R.id.view_pager);
        for (String title : titles) {
            // Each fragment gets its tab title as its first argument.
            fragments.add(SearchRichFragment2.newInstance(title, ""));
        }
        // getItem hands back the instances already in the list, so the pages shown are the same
        // objects search() talks to.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts titles rather than fragments; both hold one entry per title.
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 12dp width set below instead of
                // spanning the whole title.
                lineIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                lineIndicator.setLineHeight(DensityUtils.dp2px(context, 2));
                lineIndicator.setLineWidth(DensityUtils.dp2px(context, 12));
                lineIndicator.setColors(ContextCompat.getColor(context, R.color.colorPrimary));
                return lineIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
                titleView.setText(titles[index]);
                // index is final so the lambda can capture it; a tap pages there and the bound
                // indicator follows.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }
        });
        MagicIndicator indicator = findViewById(R.id.magic_indicator);
        indicator.setNavigator(commonNavigator);
        // Without this bind, swiping the pager would not move the strip's selection colour and
        // underline.
        ViewPagerHelper.bind(indicator, viewPager);
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        // Every editor action starts a search, whatever its actionId, and is reported as handled.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
    }

    /** Every tab searches the keyword (kind -1: each keeps its own kind); they refuse an empty one. */
    private void search() {
        hideSoftInputView(etSearch);
        for (SearchRichFragment2 fragment : fragments) {
            // The text is read and trimmed again for each fragment; for example "  cat " reaches
            // every tab as "cat".
            fragment.refreshSearch(etSearch.getText().toString().trim(), -1);
        }
    }
}
