/*
 * Runs an account cancellation flow. On creation it asks for member info, and the reply sets which
 * price type to use and whether sign data exists. The logout button walks through four
 * confirmation dialogs. The last one shows the progress dialog, then a worker thread may send a
 * VIP agreement break request, waits three seconds and sends the log-off request. The presenter's
 * success or failure callback replaces the progress dialog with a result dialog. The fields
 * written by the info callback are read later by the worker thread.
 */
package com.belroVio.libs.base.ui.logout;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.belroVio.libs.base.ui.BaseActivity;
import com.belroVio.libs.data.Constants;
import com.belroVio.libs.net.MyAdUtils.Presenter.MemberGetInfoPresenter;
import com.belroVio.libs.net.MyAdUtils.Presenter.MemberLogoffPresenter;
import com.belroVio.libs.net.MyAdUtils.Presenter.PayVipAgreementBreakPresenter;
import com.belroVio.libs.net.MyAdUtils.UI.WebActivity;
import com.belroVio.libs.net.MyAdUtils.bean.MenberGetInfoBean;
import com.belroVio.libs.net.MyAdUtils.view.MemberGetInfoView;
import com.belroVio.libs.net.MyAdUtils.view.MemberLogoutView;
import com.belroVio.libs.utils.DrawUtilss;
import com.lib.cooby.R;

public class LogoutActivity extends BaseActivity implements MemberGetInfoView, MemberLogoutView {

    /**
     * Defaults to "5", so this value is used whenever the member info never arrives, fails, or
     * carries an unhandled type.
     */
    private String priceType = "5";
    /**
     * Gates the agreement break request, and stays false until member info with usable sign data
     * arrives.
     */
    private boolean isSingData = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    protected void afterCreate() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Member info is requested as soon as the screen is built, so priceType and isSingData are
        // usually set before the user reaches the final confirmation.
        getMemberGetInfo();
    }


    /**
     * Takes a View so it can serve as a layout click handler, and starts the first of four
     * confirmation dialogs.
     */
    public void btn_logout(View view) {
        showlogout1();
    }

    public void btn_logout_wy(View view) {
        // Opens the logout agreement page, whose address is Constants.URL followed by
        // "agreement/logout".
        WebActivity.newIntent(mContext, Constants.URL + "agreement/logout");
    }

    private void getMemberGetInfo() {
        String phoneState = DrawUtilss.getPhoneState(this);
        MemberGetInfoPresenter mMemberGetInfoPresenter = new MemberGetInfoPresenter(this);
        // The package name fills both of the last two arguments.
        mMemberGetInfoPresenter.getMemberGetInfo(phoneState, getPackageName(), getPackageName());
    }

    private void getPayVipAgreementBreak() {
        // No break request is sent when the member has no sign data, and the log-off request still
        // follows.
        if (isSingData) {
            String phoneState = DrawUtilss.getPhoneState(this);
            PayVipAgreementBreakPresenter mPayVipAgreementBreakPresenter = new PayVipAgreementBreakPresenter(this);
            mPayVipAgreementBreakPresenter.getpayVipAgreementBreak(phoneState, priceType, getPackageName(), getPackageName());
        }

    }


    @Override
    public void showMenberGetInfo(MenberGetInfoBean mInfoBean) {
        try {
            switch (mInfoBean.getM_type()) {
                case 5:
                    priceType = "5";
                    break;
                case 4:
                    priceType = "4";
                    break;
                default:
                    // Any type other than 4 or 5 returns here, leaving priceType and isSingData
                    // unchanged.
                    return;

            }
            isSingData(mInfoBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void isSingData(MenberGetInfoBean mInfoBean) {
        // Sign data counts only when it is non-empty and is neither the literal "[]" nor "null".
        // For example, m_type 4 with sign data "[]" gives priceType "4" and isSingData false.
        isSingData = !TextUtils.isEmpty(mInfoBean.getSign_data()) && !"[]".equals(mInfoBean.getSign_data()) && !"null".equals(mInfoBean.getSign_data());
    }

    /**
     * Each "close" button in the chain only dismisses its dialog, while the positive button opens
     * the next step.
     */
    private void showlogout1() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("账户注销");
        String string1 = "你提交的注销申请生效前，将进行多次确认，为了保证你的权益，请你谨慎操作。";
        builder.setMessage(string1);
        builder.setPositiveButton("申请账户注销", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showlogout2();
            }
        });
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showlogout2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("账户注销代表你放弃一切权益");
        String string1 = "1、放弃当前已经存在的VIP权益。不在享受VIP的一切权益。\n2、放弃本APP提供的所有活动权益。";
        builder.setMessage(string1);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showlogout3();
            }
        });
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showlogout3() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("数据安全");
        String string1 = "1、账户注销成功之后，本APP将不会保留您的一切个人信息。\n2、你的一切权益数据等将全部清空，请你谨慎操作。";
        builder.setMessage(string1);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showlogout4();
            }
        });
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * This is the only dialog whose confirmation starts the network requests.
     */
    private void showlogout4() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("账户注销");
        String string1 = "请再次确认是否注销账户";
        builder.setMessage(string1);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // mDialog may be null, in which case no progress is shown, but the
                            // requests still run.
                            if (mDialog != null) {
                                mDialog.setMessage("账户注销中。。。");
                                mDialog.show();
                            }
                        }
                    });
                    // The worker thread issues the break request at least three seconds before the
                    // log-off request. The log-off result arrives through showMenbeLogout or
                    // getMemberLogoutFailure.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getPayVipAgreementBreak();
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                // An interrupt only cuts the wait short, and the log-off request
                                // is still sent.
                                e.printStackTrace();
                            }
                            MemberLogoffPresenter mMemberLogoffPresenter = new MemberLogoffPresenter(LogoutActivity.this);
                            // Despite the method name, this presenter sends the log-off request,
                            // using the phone state and package name.
                            mMemberLogoffPresenter.getMemberGetInfo(DrawUtilss.getPhoneState(LogoutActivity.this),mContext.getPackageName());
                        }
                    }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Confirming closes this screen and moves the whole task to the background. "Close" only
     * dismisses the dialog and leaves the screen open.
     */
    private void showlogout5(String mString) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("账户注销");
        builder.setMessage(mString);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
                moveTaskToBack(true);
            }
        });
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Posts to the UI thread so the dialog work runs there, whichever thread the presenter calls
     * back on.
     */
    @Override
    public void showMenbeLogout() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    dismissDialog();
                    showlogout5("账户注销成功。");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On failure the defaults stay in place: priceType "5" and no sign data, so a later log-off
     * skips the break request.
     */
    @Override
    public void getMemberGetInfoFailure() {
    }

    /**
     * Follows the same path as success but shows a try-again message, and the result dialog's
     * confirm button still closes the screen.
     */
    @Override
    public void getMemberLogoutFailure() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    dismissDialog();
                    showlogout5("账户申请注销失败，请你稍后再试。");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
