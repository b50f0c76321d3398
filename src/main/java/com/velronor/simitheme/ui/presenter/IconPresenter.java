/*
 * Requests icon data through the model and hands the outcome to the view: a response goes to
 * returnIconInfo and an error message goes to returnErrInfo, with the subscription registered in
 * mRxManage.
 */
package com.velronor.simitheme.ui.presenter;

import com.velronor.simitheme.base.rx.RxSubscriber;
import com.velronor.simitheme.ui.bean.req.IconReqBean;
import com.velronor.simitheme.ui.bean.res.IconResBean;
import com.velronor.simitheme.ui.contract.IconContract;

public class IconPresenter extends IconContract.Presenter {
    @Override
    public void getIconInfoRequest(IconReqBean iconReqBean) {
        mRxManage.add(mModel.getIconInfo(iconReqBean).subscribe(new RxSubscriber<IconResBean>(mContext, true) {
            @Override
            protected void _onNext(IconResBean iconResBean) {
                // Forwards every response as it is, without checking its status fields.
                mView.returnIconInfo(iconResBean);
            }

            @Override
            protected void _onError(String message) {
                mView.returnErrInfo(message);
            }
        }));
    }
}
