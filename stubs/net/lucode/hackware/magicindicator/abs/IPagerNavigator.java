/* Stand-in for the unserved library MagicIndicator (net.lucode.hackware.magicindicator): written from the app's calls. */
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: it is told of the pager's moves. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
