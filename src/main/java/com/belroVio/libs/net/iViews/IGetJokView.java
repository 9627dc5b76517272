/*
 * Only success is reported, so a failed request produces no callback through this interface.
 */
package com.belroVio.libs.net.iViews;

import com.belroVio.libs.net.bean.BeainTeasersBean;

/**
 * Receives brain-teaser replies from BrainTeasersUtils.getJok and GetJokPresenter, on the main
 * thread.
 */
public interface IGetJokView {
    void getJokSuccess(BeainTeasersBean beainTeasersBean);
}
