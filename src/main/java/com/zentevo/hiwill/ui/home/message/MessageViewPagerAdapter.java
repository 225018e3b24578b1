package com.zentevo.hiwill.ui.home.message;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zentevo.hiwill.ui.home.message.list.MessageListFragment;

/** 消息的ViewPager适配器 */
public class MessageViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * This order sets the page positions. MessageActivity treats position 0 as the new-messages
     * page.
     */
    public static final String[] TITLES = new String[] {"新消息", "收藏", "已读"};

    /**
     * Each adapter instance has its own array. The constructor fills all three entries. Its
     * length must equal TITLES.length.
     */
    private final MessageListFragment[] fragments = new MessageListFragment[3];

    public MessageViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        fragments[0] = new MessageListFragment(MessageListFragment.MessageEnum.NEW);
        fragments[1] = new MessageListFragment(MessageListFragment.MessageEnum.COLLECT);
        fragments[2] = new MessageListFragment(MessageListFragment.MessageEnum.READ);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @NonNull
    @Override
    public MessageListFragment getItem(int position) {
        // Returns the same stored instance on every call. The position must be 0 to 2.
        return fragments[position];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // After the system rebuilds the screen, the pager shows the restored tab; it takes the
        // place of the stored one, so getItem hands out the tab on screen.
        fragments[position] = (MessageListFragment) super.instantiateItem(container, position);
        return fragments[position];
    }
}
