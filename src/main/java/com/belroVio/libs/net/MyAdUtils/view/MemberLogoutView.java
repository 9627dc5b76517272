/*
 * Neither callback carries data; only which one fires tells success from failure.
 */
package com.belroVio.libs.net.MyAdUtils.view;

/**
 * Receives the outcome of the account logoff (MemberLogoffPresenter).
 */
public interface MemberLogoutView {
    void showMenbeLogout();

    void getMemberLogoutFailure();
}
