/* Stand-in: LoopingViewPager library, not served; a plain ViewPager. */
package com.asksira.loopingviewpager;

public class LoopingViewPager extends androidx.viewpager.widget.ViewPager {
    public LoopingViewPager(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
