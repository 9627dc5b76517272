/*
 * Callback a caller implements to learn whether a typeCsj express ad was shown in its container or
 * failed.
 */
package com.belroVio.libs.utils.CsjUtls.iViews;

/**
 * Outcome of a typeCsj express (draw) ad put into a container.
 */
public interface ICsjDrawView {
    void onCsjDrawShow();

    void onCsjDrawFail();
}
