/*
 * Opens the same screen under the BrainTeasersDetailList_1 class by passing that class to start.
 */
package com.belroVio.libs.base.ui.BrainTeasers;

import android.content.Context;

import com.belroVio.libs.net.bean.BeainTeasersBean;

/**
 * The same screen as BrainTeasersDetailList_, opened from BrainTeasersView1.
 */
public class BrainTeasersDetailList_1 extends BrainTeasersDetailList_ {
    public static void newTntent(Context context, BeainTeasersBean.ShowapiResBodyBean.ContentlistBean bean) {
        start(context, BrainTeasersDetailList_1.class, bean);
    }
}
