/*
 * Inflates the frag_third layout through BaseFragment and adds no view setup, presenter or data
 * loading of its own.
 */
package com.velronor.simitheme.ui.fragment;

import com.velronor.simitheme.R;
import com.velronor.simitheme.base.BaseFragment;

public class ThirdFragment extends BaseFragment {

    public ThirdFragment() {
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_third;
    }

    @Override
    protected void initView() {
    }
}
