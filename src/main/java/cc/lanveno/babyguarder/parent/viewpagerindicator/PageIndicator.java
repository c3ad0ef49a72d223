/*
 * Contract for an indicator bound to a HackyViewPager: it receives that pager's page-change
 * events, can jump to a chosen page and redraws when the pages change.
 */
package cc.lanveno.babyguarder.parent.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(HackyViewPager view);

    void setViewPager(HackyViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();

}
