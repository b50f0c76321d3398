/*
 * Fragment that only inflates frag_four; it wires no presenter and sets up no views beyond the
 * layout.
 */
package com.velronor.simitheme.ui.fragment;

import com.velronor.simitheme.R;
import com.velronor.simitheme.base.BaseFragment;

public class FourFragment extends BaseFragment {
    public FourFragment() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_four;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }
}
