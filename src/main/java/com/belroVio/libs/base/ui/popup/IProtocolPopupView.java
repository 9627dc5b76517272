/*
 * Implemented by the screen that shows PopupProtocol, which calls back into it.
 */
package com.belroVio.libs.base.ui.popup;

/**
 * What the privacy popup asks of its screen: go on after the user agrees, and open an agreement
 * page.
 */
public interface IProtocolPopupView {
    void runApp();

    void showWeb(int type, String url, String title);
}
