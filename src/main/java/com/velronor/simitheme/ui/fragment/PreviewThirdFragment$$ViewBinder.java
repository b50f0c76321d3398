/*
 * Binds the third preview page's views to the fragment's fields and sends taps on the app grid and
 * on the container layout to onContainClick. bind finds each view by id in the source, casts it to
 * the field's type and stores it. unbind clears the same three fields so the fragment no longer
 * holds the views.
 */
package com.velronor.simitheme.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;

public class PreviewThirdFragment$$ViewBinder<T extends PreviewThirdFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_preview_third_customer_bg, "field 'ivPreviewThirdCustomerBg'");
        target.ivPreviewThirdCustomerBg = finder.castView(view, R.id.iv_preview_third_customer_bg, "field 'ivPreviewThirdCustomerBg'");
        // The description names both the field and the click method; Butter Knife uses it in the
        // error it throws when the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.recycle_preview_third_customer_app, "field 'recyclePreviewThirdCustomerApp' and method 'onContainClick'");
        target.recyclePreviewThirdCustomerApp = finder.castView(view, R.id.recycle_preview_third_customer_app, "field 'recyclePreviewThirdCustomerApp'");
        // The debouncing base class drops rapid repeat taps, so a double tap posts one ClickEvent
        // rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContainClick();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_preview_third_contain, "field 'llPreviewThirdContain' and method 'onContainClick'");
        target.llPreviewThirdContain = finder.castView(view, R.id.ll_preview_third_contain, "field 'llPreviewThirdContain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContainClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so views are released once the fragment's view is
        // gone.
        target.ivPreviewThirdCustomerBg = null;
        target.recyclePreviewThirdCustomerApp = null;
        target.llPreviewThirdContain = null;
    }
}
