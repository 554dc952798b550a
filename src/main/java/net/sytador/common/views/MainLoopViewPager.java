/*
 * Extends the looping pager so it can start on a random page. setFirstBindCurrentItem must be
 * called before setAdapter for the random index to apply. Otherwise the pager starts at index 0.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

import java.security.SecureRandom;

public class MainLoopViewPager extends LoopViewPager {
    private int randomIndex = 0;

    public MainLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    public int getRandomNum(){
        return randomIndex;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Overrides the jump to page 0 that the base setAdapter performs.
        setCurrentItem(randomIndex, false);
    }

    public void setFirstBindCurrentItem(int totalCount){
        // A count of zero or less keeps the previous index. Otherwise nextInt gives a value from 0
        // to totalCount - 1, so a count of 5 yields 0 to 4.
        if(totalCount > 0){
            SecureRandom random = new SecureRandom();
            randomIndex =  random.nextInt(totalCount);
        }
    }

    @Override
    public void setPageNavigation(BaseView navi) {
        super.setPageNavigation(navi);

        super.setPositionPageNavigation(randomIndex);
    }
}
