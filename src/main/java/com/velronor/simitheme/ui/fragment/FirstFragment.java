package com.velronor.simitheme.ui.fragment;

import com.velronor.simitheme.R;
import com.velronor.simitheme.base.BaseFragment;

/**
 * Static page that only inflates frag_first, with no presenter or view setup.
 */
public class FirstFragment extends BaseFragment {
    public FirstFragment() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_first;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }
}
