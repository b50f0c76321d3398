/*
 * Fragment that only inflates frag_five; it wires no presenter and sets up no views beyond the
 * layout.
 */
package com.velronor.simitheme.ui.fragment;

import com.velronor.simitheme.R;
import com.velronor.simitheme.base.BaseFragment;

public class FiveFragment extends BaseFragment {
    public FiveFragment() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_five;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }
}
