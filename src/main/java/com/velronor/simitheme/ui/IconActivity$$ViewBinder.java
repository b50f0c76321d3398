/*
 * Binds IconActivity's four views by resource id and wires two of them to click handlers: the
 * check bar calls onCompleteClick and the select-net layout calls onIconAdvancedClick. Both
 * listeners are DebouncingOnClickListener, which ignores further clicks until the pending one has
 * been handled, so a quick double tap does not start the action twice. unbind nulls the four
 * fields but does not remove the listeners from the views.
 */
package com.velronor.simitheme.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

@SuppressWarnings("unchecked")
public class IconActivity$$ViewBinder<T extends IconActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The same looked-up view is both cast into the field and given the listener, so the field and
    // the click source are one object.
    view = finder.findRequiredView(source, R.id.rl_icon_bar_check, "field 'rlIconBarCheck' and method 'onCompleteClick'");
    target.rlIconBarCheck = finder.castView(view, R.id.rl_icon_bar_check, "field 'rlIconBarCheck'");
    // The handler calls the target method without the clicked view, so onCompleteClick takes no
    // arguments.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onCompleteClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_icon_bar, "field 'rlIconBar'");
    target.rlIconBar = finder.castView(view, R.id.rl_icon_bar, "field 'rlIconBar'");
    view = finder.findRequiredView(source, R.id.recycle_icon_list, "field 'recycleIconList'");
    target.recycleIconList = finder.castView(view, R.id.recycle_icon_list, "field 'recycleIconList'");
    // Same pattern as the check bar: the field is set and the click is routed to
    // onIconAdvancedClick.
    view = finder.findRequiredView(source, R.id.rl_icon_select_net, "field 'rlIconSelectNet' and method 'onIconAdvancedClick'");
    target.rlIconSelectNet = finder.castView(view, R.id.rl_icon_select_net, "field 'rlIconSelectNet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onIconAdvancedClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.rlIconBarCheck = null;
    target.rlIconBar = null;
    target.recycleIconList = null;
    target.rlIconSelectNet = null;
  }
}
