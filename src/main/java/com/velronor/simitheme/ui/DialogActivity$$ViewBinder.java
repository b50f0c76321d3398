/*
 * Connects DialogActivity's five view fields to the views in its layout, wires two click handlers,
 * and clears the fields again on unbind. bind looks up each id in source, casts the view to the
 * field's declared type and stores it. The close icon and the setup row also get listeners that
 * call back into the activity.
 */
package com.velronor.simitheme.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velronor.simitheme.R;

public class DialogActivity$$ViewBinder<T extends DialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every id looked up here must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_dialog_design_success, "field 'ivDialogDesignSuccess'");
    target.ivDialogDesignSuccess = finder.castView(view, R.id.iv_dialog_design_success, "field 'ivDialogDesignSuccess'");
    view = finder.findRequiredView(source, R.id.iv_dialog_design_close, "field 'ivDialogDesignClose' and method 'onCloseClick'");
    target.ivDialogDesignClose = finder.castView(view, R.id.iv_dialog_design_close, "field 'ivDialogDesignClose'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_dialog_design_success, "field 'rlDialogDesignSuccess'");
    target.rlDialogDesignSuccess = finder.castView(view, R.id.rl_dialog_design_success, "field 'rlDialogDesignSuccess'");
    view = finder.findRequiredView(source, R.id.tv_dialog_design_tip, "field 'tvDialogDesignTip'");
    target.tvDialogDesignTip = finder.castView(view, R.id.tv_dialog_design_tip, "field 'tvDialogDesignTip'");
    view = finder.findRequiredView(source, R.id.rl_dialog_design_setup, "field 'rlDialogDesignSetup' and method 'onDesignSetupClick'");
    target.rlDialogDesignSetup = finder.castView(view, R.id.rl_dialog_design_setup, "field 'rlDialogDesignSetup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDesignSetupClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivDialogDesignSuccess = null;
    target.ivDialogDesignClose = null;
    target.rlDialogDesignSuccess = null;
    target.tvDialogDesignTip = null;
    target.rlDialogDesignSetup = null;
  }
}
