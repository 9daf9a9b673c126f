/* Stand-in for the unserved library MagicIndicator (net.lucode.hackware.magicindicator): written from the app's calls. */
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {

    /** The indicator follows the pager's moves, starting from its current page. */
    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
        // This initial selection is this stub's own; MagicIndicator's bind only adds the page
        // change listener.
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
