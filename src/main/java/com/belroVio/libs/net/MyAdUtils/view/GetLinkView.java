/*
 * Success hands over the list of links, while the failure callback does nothing by default, so
 * implementers may leave it out.
 */
package com.belroVio.libs.net.MyAdUtils.view;

import com.belroVio.libs.net.MyAdUtils.bean.GetLinkBean;

import java.util.List;

/**
 * Receives the agreement links asked by GetLinkPresenter, or that they could not be had.
 */
public interface GetLinkView {
    void showGetLink(List<GetLinkBean.DataBean> data);

    default void getRandomInfoFailure() {
    }
}
