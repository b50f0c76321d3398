/*
 * Stand-in for FlycoTabLayout 2.x's CommonTabLayout, which no registry here serves. Only the
 * members that the app calls, written from its callers; it takes no tl_* attributes.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equally wide text tabs, one per entity. The current tab's title takes the select
 * colour and the others the unselect colour; a tap is reported to the OnTabSelectListener.
 */
public class CommonTabLayout extends LinearLayout {

    private final List<TextView> mTabs = new ArrayList<>();
    private List<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private int mCurrentTab;
    private int mTextSelectColor = Color.WHITE;
    private int mTextUnselectColor = 0xAAFFFFFF;
    private float mTextsize = 13;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * An empty list here simply leaves the row without tabs, and null fails on size();
     * FlycoTabLayout rejects both with an IllegalStateException.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys = tabEntitys;
        removeAllViews();
        mTabs.clear();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (int i = 0; i < tabEntitys.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setText(tabEntitys.get(i).getTabTitle());
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextsize);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            mTabs.add(tab);
        }
        updateTabSelection();
    }

    private void onTabClick(int position) {
        if (position != mCurrentTab) {
            setCurrentTab(position);
            if (mListener != null) {
                mListener.onTabSelect(position);
            }
        } else if (mListener != null) {
            mListener.onTabReselect(position);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Marks the tab as current without telling the listener. */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    public void setTextSelectColor(int textSelectColor) {
        mTextSelectColor = textSelectColor;
        updateTabSelection();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        mTextUnselectColor = textUnselectColor;
        updateTabSelection();
    }

    /** Title size in sp. */
    public void setTextsize(float textsize) {
        mTextsize = textsize;
        for (TextView tab : mTabs) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
        }
    }

    /**
     * Only title colours and icons mark the current tab: this stub draws no indicator, while
     * FlycoTabLayout draws one under the current tab.
     */
    private void updateTabSelection() {
        for (int i = 0; i < mTabs.size(); i++) {
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntitys.get(i);
            TextView tab = mTabs.get(i);
            tab.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            tab.setCompoundDrawablesWithIntrinsicBounds(0,
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon(), 0, 0);
        }
    }
}
