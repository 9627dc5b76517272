/*
 * Shows the privacy agreement popup until the user agrees once. showPopupProtocol checks the
 * stored IS_FIRST_OPEN flag and keeps one static instance per activity. The constructor builds the
 * text with two clickable links and starts loading the link list through GetLinkPresenter. The
 * result arrives in showGetLink, and each link's tap looks up the matching type in that list.
 * Agreeing stores the flag and calls runApp; refusing finishes the activity.
 */
package com.belroVio.libs.base.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belroVio.libs.net.MyAdUtils.Presenter.GetLinkPresenter;
import com.belroVio.libs.net.MyAdUtils.bean.GetLinkBean;
import com.belroVio.libs.net.MyAdUtils.view.GetLinkView;
import com.belroVio.libs.net.RxApp;
import com.belroVio.libs.utils.SharedPreferencesUtils;
import com.lib.cooby.R;

import java.util.List;

import org.greenrobot.eventbus.EventBusTags;

/**
 * 首次打开时展示的用户隐私政策协议
 */
public class PopupProtocol extends PopupWindow implements GetLinkView {
    /**
     * Also compared in showPopupProtocol to decide whether the static instance still belongs to
     * the calling activity.
     */
    private Activity mContext;
    private View view;
    /**
     * Set back to null only by the two buttons. If the popup is dismissed another way, the
     * instance is kept and reused by showPopupProtocol for the same activity.
     */
    public static PopupProtocol popupShowAd;
    /**
     * Set to "1" on agreement; showPopupProtocol skips the popup for any non-empty stored value.
     */
    public static final String IS_FIRST_OPEN = "IS_FIRST_OPEN";
    /**
     * Null until showGetLink delivers; link taps request again while it is null or empty.
     */
    private List<GetLinkBean.DataBean> getLinkBean;

    public PopupProtocol(Activity context, IProtocolPopupView monclick, String text) {
        mContext = context;
        //弹出层布局的引入
        view = LayoutInflater.from(mContext).inflate(R.layout.item_protocol_layout, null);
        // Requested up front so the links are usually loaded before the user taps one.
        requestData();
        view.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing finishes the host activity and leaves IS_FIRST_OPEN empty, so the popup
                // is shown again on the next launch.
                mContext.finish();
                dismiss();
                popupShowAd = null;
            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The flag is written before runApp, so the popup is not offered again on a later
                // launch.
                SharedPreferencesUtils.setSting(IS_FIRST_OPEN, "1");
                monclick.runApp();
                popupShowAd = null;
            }
        });

        // If getAppName fails it returns null, and Java concatenation inserts the text "null".
        String tvString = "　 欢迎使用 " + getAppName(context);
        tvString += " APP！在你使用时，需要连接数据网络或者WIFI网络，产生的流量费用请咨询当地运营商。";
        tvString += getAppName(context);
        tvString += "APP非常重视您的隐私保护和个人信息保护。在你使用";
        tvString += getAppName(context);
        tvString += "APP服务之前，请认真阅读";
        TextView protocolName = view.findViewById(R.id.tv_protocol_name);
        SpannableString spannableString = new SpannableString(tvString);
        SpannableString spUser = new SpannableString("《用户服务协议》");
        spUser.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (getLinkBean != null && getLinkBean.size() > 0) {
                    for (GetLinkBean.DataBean bean : getLinkBean) {
                        // Every entry of type 1 opens a page, so duplicate entries open more than
                        // one.
                        if (bean.getType() == 1) {
                            monclick.showWeb(1, bean.getLink_url(), bean.getTitle());
                        }
                    }
                } else {
                    // This tap opens nothing; a later tap works once the response has arrived.
                    requestData();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#0000FF"));
                ds.setUnderlineText(false);
            }
        }, 0, spUser.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spPrivacy = new SpannableString("《隐私政策》");
        spPrivacy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.e(EventBusTags.TAG, "点击了" + "《隐私政策》");
                if (getLinkBean != null && getLinkBean.size() > 0) {
                    for (GetLinkBean.DataBean bean : getLinkBean) {
                        // Entries of type 2 open the privacy page; both links pass 1 as showWeb's
                        // first argument, and only the entry type decides which page opens.
                        if (bean.getType() == 2) {
                            monclick.showWeb(1, bean.getLink_url(), bean.getTitle());
                        }
                    }
                } else {
                    requestData();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#0000FF"));
                ds.setUnderlineText(false);
            }
        }, 0, spPrivacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString spening = new SpannableString("及");

        // The append order builds the sentence: intro, user agreement link, "及", privacy link,
        // closing text.
        protocolName.append(spannableString);
        protocolName.append(spUser);
        protocolName.append(spening);
        protocolName.append(spPrivacy);
        String string = "全部条款，你同意并接受全部条款再开始使用我们的服务。\n 　我们将按法律法规要求，采取相应安全保护措施，尽力保护您的信息安全。";
        protocolName.append(string);
        // The caller's extra text goes after the fixed closing text, with no separator added.
        protocolName.append(text);
        protocolName.setMovementMethod(LinkMovementMethod.getInstance());//要让点击事件有效必须设置

        setOutsideTouchable     (true);// 设置点击外部可消失


        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {

                }
                // Returning true consumes every touch on the content view.
                return true;
            }
        });

        setContentView(view);
        // MATCH_PARENT both ways, so the popup fills the window and the translucent background sits
        // behind the content.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                dismiss();
            }
        });
        // Focusable, so the popup takes key input, including back.
        setFocusable(true);
        // Alpha 0xb0 is 176 of 255, roughly 69% opaque black.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));   //半透明背景色
        setAnimationStyle(R.style.dialogAnim);
    }

    /**
     * Called three times while the text is built, each time doing its own package lookup.
     */
    private String getAppName(Context context) {
        try {
            // 获得包管理器
            PackageManager pm = context.getPackageManager();
            // 获得应用信息
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // 获得应用标签
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callers get null when the package or label lookup fails.
        return null;
    }

    //获取协议链接
    private void requestData() {
        // Each call makes a new presenter; the answer arrives through showGetLink or
        // getRandomInfoFailure.
        GetLinkPresenter presenter = new GetLinkPresenter(this);
        presenter.getlink(Utils.getPackageName(RxApp.application));
    }

    public static void showPopupProtocol(Activity activity, View view, IProtocolPopupView monclick, String text) {
        // Any non-empty stored value skips the popup; only an empty or missing value shows it.
        String isFirst = SharedPreferencesUtils.getSting(IS_FIRST_OPEN, "");
        if (!TextUtils.isEmpty(isFirst)) {
            return;
        }
        // A call from the same activity reuses the old instance, so its listener and extra text
        // stay as they were at the first call and new ones are ignored.
        if (null == popupShowAd || popupShowAd.mContext != activity) {
            popupShowAd = new PopupProtocol(activity, monclick, text);
        }
        //防止重复点击按钮弹出窗口
        if (!popupShowAd.isShowing()) {
            popupShowAd.dismiss();
            popupShowAd.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void getRandomInfoFailure() {

    }

    @Override
    public void showGetLink(List<GetLinkBean.DataBean> getLinkBean) {
        // Replaces the list as delivered; a null or empty list is handled at click time by
        // requesting again.
        this.getLinkBean = getLinkBean;
    }
}
