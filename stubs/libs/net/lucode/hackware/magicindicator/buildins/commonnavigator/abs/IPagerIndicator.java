// Stand-in for the MagicIndicator library (not served by any registry): a view drawn over the
// navigator's titles that marks the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {
    /** The row holding the title views, whose positions the indicator follows. */
    void onPositionDataProvide(ViewGroup titles);

    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);
}
