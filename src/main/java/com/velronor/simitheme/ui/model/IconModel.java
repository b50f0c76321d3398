/*
 * Fetches icon data for the icon presenter: getIconInfo passes the request bean to the shared Api
 * client and returns its Observable composed with the RxSchedulers.io_main transformer.
 */
package com.velronor.simitheme.ui.model;

import com.velronor.simitheme.base.net.Api;
import com.velronor.simitheme.base.rx.RxSchedulers;
import com.velronor.simitheme.ui.bean.req.IconReqBean;
import com.velronor.simitheme.ui.bean.res.IconResBean;
import com.velronor.simitheme.ui.contract.IconContract;

import rx.Observable;

public class IconModel implements IconContract.Model {
    @Override
    public Observable<IconResBean> getIconInfo(IconReqBean iconReqBean) {
        return Api.getDefault().getIconInfo(iconReqBean).compose(RxSchedulers.io_main());
    }
}
