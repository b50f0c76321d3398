/*
 * Groups the view, model and presenter types for icon lookups. The presenter takes an IconReqBean,
 * the model returns an rx Observable of IconResBean, and the view receives either the result or an
 * error message.
 */
package com.velronor.simitheme.ui.contract;

import com.velronor.simitheme.base.BaseModel;
import com.velronor.simitheme.base.BasePresenter;
import com.velronor.simitheme.base.BaseView;
import com.velronor.simitheme.ui.bean.req.IconReqBean;
import com.velronor.simitheme.ui.bean.res.IconResBean;

import rx.Observable;

/**
 * 图标操作类型M,V,P
 */
public interface IconContract {

    interface View extends BaseView {

        void returnIconInfo(IconResBean resBean);

        void returnErrInfo(String err);

    }

    interface Model extends BaseModel {

        Observable<IconResBean> getIconInfo(IconReqBean reqBean);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getIconInfoRequest(IconReqBean bean);
    }

}
