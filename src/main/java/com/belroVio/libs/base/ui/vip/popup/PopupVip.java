/*
 * Shows a full-screen, dimmed popup that offers VIP membership, and routes the user between the
 * VIP detail page AliPayVipDetailActivity2, a Jlsp ad played through AdUtil, and the caller's
 * IAliPayView.showFun continuation. The static entry points first check the activity, rootView,
 * PublicSp.getOpen_vip() and AdUtil.getIsvipStart(). They then open the detail page, play the ad,
 * or build a PopupVip whose buttons they rewire before calling showAtLocation. One popup is
 * tracked at a time in the static popupVip field, and each new one dismisses the shown one before
 * replacing it. isShowAliPayVipActivity also stores a hook in
 * AliPayVipDetailActivity2.myVipDetailView; when that hook's closeActivity is called it raises a
 * popup, and failing or closing that popup can raise a second one.
 */
package com.belroVio.libs.base.ui.vip.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.belroVio.libs.base.ui.vip.activity.AliPayVipDetailActivity2;
import com.belroVio.libs.base.ui.vip.view.IAdJlspView;
import com.belroVio.libs.base.ui.vip.view.IAdShowJlspTypeView;
import com.belroVio.libs.base.ui.vip.view.IAliPayView;
import com.belroVio.libs.data.PublicSp;
import com.belroVio.libs.utils.CsjUtls.AdUtil;
import com.lib.cooby.R;

public class PopupVip extends PopupWindow {
    /**
     * Activity the layout was inflated from; the built-in open-VIP listener starts the detail page
     * from it.
     */
    private Activity mContext;
    /**
     * Inflated root layout. Every visibility and listener setter finds its buttons under it, so
     * showPopup must have set it before they are called.
     */
    private View view;
    /**
     * "1", "2" and "3" pick the detail page opened by the open-VIP button; all three are the one
     * detail page AliPayVipDetailActivity2. Any other value opens the same page as "1".
     */
    public String alipayType = "1";

    /**
     * A non-null iAdJlspView makes the Jlsp button visible and receives showAdFail when the close
     * icon is tapped.
     */
    public PopupVip(Activity mContext,IAdJlspView iAdJlspView) {
        showPopup(mContext, iAdJlspView);
    }

    /**
     * Without a callback, the Jlsp button starts hidden.
     */
    public PopupVip(Activity mContext) {
        showPopup(mContext, null);
    }

    private void showPopup(Activity mContext,IAdJlspView iAdJlspView) {
        // With a null or finishing activity, nothing is inflated or configured and view stays
        // null.
        if(mContext==null || mContext.isFinishing())return;
        this.mContext = mContext;
        view = LayoutInflater.from(this.mContext).inflate(R.layout.item_update_vip_popup, null);
        setOutsideTouchable(true);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tap-outside-to-close: an ACTION_UP whose y lies above pop_layout's top dismisses
                // the popup. For example, with the top at 400, a release at y 250 closes it and
                // one at y 600 does not. Returning true consumes every touch on the root.
                int top = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // Built-in open-VIP action; the static showFunPopupVip methods replace it through
        // setBtnOpenVip.
        view.findViewById(R.id.btn_open_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(TextUtils.equals(alipayType,"1")){
                    AliPayVipDetailActivity2.newIntent(mContext);
                }else if(TextUtils.equals(alipayType,"2")){
                    AliPayVipDetailActivity2.newIntent(mContext);
                }else if(TextUtils.equals(alipayType,"3")){
                    AliPayVipDetailActivity2.newIntent(mContext);
                }else {
                    AliPayVipDetailActivity2.newIntent(mContext);
                }
                dismiss();
            }
        });
        // Closing by the icon is reported as an ad failure, which the five-argument
        // showFunPopupVip turns into showSplashAdFail for its caller.
        view.findViewById(R.id.iv_dims).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(iAdJlspView!=null)iAdJlspView.showAdFail();
            }
        });
        // Visibility follows which constructor ran; hisShowJlspBtn can hide the button afterwards.
        view.findViewById(R.id.btn_show_jlsp).setVisibility(iAdJlspView!=null?View.VISIBLE:View.GONE);

        // Placeholder listener; setJlspOnClickListener(listener) is what gives this button an
        // action.
        view.findViewById(R.id.btn_show_jlsp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //设置popup相关属性
        setContentView(view);
        // MATCH_PARENT in both directions lets the root cover the screen, so the touch listener
        // sees taps outside pop_layout.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupVip.this.dismiss();
            }
        });
        // Focusable so the window takes input while it is shown; together with the background
        // drawable, the back key dismisses it.
        setFocusable(true);
        //自定义动画
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.dialogAnim);
    }

    /**
     * The single popup shared by all static factories. Each factory dismisses it if it is showing
     * and then overwrites it. The button listeners read alipayType and dismiss through this field
     * at click time, not through the instance they were built for.
     */
    private static PopupVip popupVip;

    /**
     * Passes a null type, which takes the empty-type path and so behaves as type "1".
     */
    public static void isShowAliPayVipActivity(Activity activity,View rootView,IAliPayView iAliPayView){
        isShowAliPayVipActivity(activity,rootView,iAliPayView,null);
    }
    /**
     * Entry point. If VIP is already started, only showFun runs. Otherwise, for an empty or "1"
     * type, it arms a hook that fires when AliPayVipDetailActivity2 closes and then opens that
     * page. Other types skip to page 2 or to the Jlsp ad. Every path ends in showFun unless the
     * activity is finishing or rootView is null.
     */
    public static void isShowAliPayVipActivity(Activity activity,View rootView,IAliPayView iAliPayView,String alipayType){
        // Already a VIP: every page, ad and hook is skipped and control goes straight back to the
        // caller.
        if(AdUtil.getIsvipStart()){
            //vip正常开通了
            if(iAliPayView!=null)iAliPayView.showFun();
            return;
        }
        // The hook is stored statically and overwrites any earlier one; it keeps this activity,
        // rootView and callback until it is replaced.
        if(TextUtils.isEmpty(alipayType) || TextUtils.equals("1",alipayType)){
            AliPayVipDetailActivity2.myVipDetailView = new AliPayVipDetailActivity2.IMyVipDetailView() {
                @Override
                public void closeActivity() {
                    if(activity.isFinishing())return;
                    if(rootView!=null){
                        // First popup after closeActivity: isShowO true hides its Jlsp button. Its
                        // close icon reports showSplashAdFail, which leads to a second, fallback
                        // popup.
                        showFunPopupVip(activity, rootView, true, alipayType,new IAdShowJlspTypeView(){
                            @Override
                            public void loadAdFail() {
                                // An ad failure, or closing the first popup, opens the fallback
                                // popup, whose outcomes all continue to showFun.
                                isShowAliPayVipActivityShowFunPopupVip(activity,rootView,iAliPayView,alipayType);
                            }

                            @Override
                            public void showSplashAdFail() {
                                isShowAliPayVipActivityShowFunPopupVip(activity,rootView,iAliPayView,alipayType);
                            }

                            @Override
                            public void showSplashAdSuccess() {
                                if (activity.isFinishing()) return;
                                if(iAliPayView!=null)iAliPayView.showFun();
                            }
                        });
                    }
                }
            };
        }
        // Trace 1: type "1", getOpen_vip "1", not VIP and rootView set make isVipStart false, so
        // the else branch opens the detail page. Trace 2: the same call with rootView null makes
        // isVipStart true and ends in showFun. Trace 3: type "3" with rootView set installs no
        // hook and plays the Jlsp ad.
        if((!TextUtils.isEmpty(alipayType)&& !TextUtils.equals("1",alipayType))||isVipStart(activity,rootView)){
            if(TextUtils.equals("2",alipayType)){
                // Type "2" gets the same close hook as the empty and "1" types.
                AliPayVipDetailActivity2.myVipDetailView = new AliPayVipDetailActivity2.IMyVipDetailView() {
                    @Override
                    public void closeActivity() {
                        if(activity.isFinishing())return;
                        if(rootView!=null){
                            showFunPopupVip(activity, rootView, true, alipayType,new IAdShowJlspTypeView(){
                                @Override
                                public void loadAdFail() {
                                    isShowAliPayVipActivityShowFunPopupVip(activity,rootView,iAliPayView,alipayType);
                                }

                                @Override
                                public void showSplashAdFail() {
                                    isShowAliPayVipActivityShowFunPopupVip(activity,rootView,iAliPayView,alipayType);
                                }

                                @Override
                                public void showSplashAdSuccess() {
                                    if (activity.isFinishing()) return;
                                    if(iAliPayView!=null)iAliPayView.showFun();
                                }
                            });
                        }
                    }
                };
            }

            // Type "2" opens the detail page only while isVipStart is false; every other case in
            // this branch skips the page.
            if(!isVipStart(activity,rootView)&&TextUtils.equals("2",alipayType)){
                showAliPayVipDetailActivity2( activity,rootView);
            }else if(rootView==null ){
                if(iAliPayView!=null)iAliPayView.showFun();
            }else{
                //展示激励视频
                showJlspToAliPayVip( activity, rootView,iAliPayView);
            }
        }else{
            showAliPayVipDetailActivity( activity,rootView);
        }
    }
    /**
     * A null type becomes "1" in the overload below.
     */
    private static void isShowAliPayVipActivityShowFunPopupVip(Activity activity,View rootView,IAliPayView iAliPayView){
        isShowAliPayVipActivityShowFunPopupVip(activity,rootView,iAliPayView,null);
    }
    private static void isShowAliPayVipActivityShowFunPopupVip(Activity activity,View rootView,IAliPayView iAliPayView,String alipayType){
        // An empty type is normalized to "1". setAlipayType would ignore an empty value anyway, so
        // the popup ends up with "1" either way.
        if(TextUtils.isEmpty(alipayType))alipayType="1";
        // Fallback popup: isShowO and isShowBtnO are false, so both the Jlsp and open-VIP buttons
        // stay visible, and every ad outcome continues to showFun.
        showFunPopupVip(activity, rootView, false,false,alipayType, new IAdShowJlspTypeView() {
            @Override
            public void loadAdFail() {
                if(iAliPayView!=null)iAliPayView.showFun();
            }

            @Override
            public void showSplashAdFail() {
                if(iAliPayView!=null)iAliPayView.showFun();
            }

            @Override
            public void showSplashAdSuccess() {
                if(iAliPayView!=null)iAliPayView.showFun();
            }
        });
    }
    /**
     * Returns true whenever no page or popup should appear: unusable activity, missing rootView,
     * getOpen_vip not "1", or VIP already started. Only a false result lets
     * isShowAliPayVipActivity open the detail page.
     */
    public static boolean isVipStart(Activity activity,View rootView){
        if(activity==null||activity.isFinishing()||rootView==null)return true;
        if(!"1".equals(PublicSp.getOpen_vip())) return true;
        if(AdUtil.getIsvipStart()){
            return true;
        }
        return false;
    }
    /**
     * Applies the isVipStart checks, then opens the detail page with isShowCloseView set; returns
     * false only when it started the activity.
     */
    public static boolean showAliPayVipDetailActivity(Activity activity,View rootView){
        if(activity==null||activity.isFinishing()||rootView==null)return true;
        if(!"1".equals(PublicSp.getOpen_vip()))return true;
        if(AdUtil.getIsvipStart()){
            return true;
        }
        Intent intent = new Intent(activity, AliPayVipDetailActivity2.class);
        intent.putExtra("isShowCloseView",true);
        activity.startActivity(intent);
        return false;
    }
    /**
     * Same checks and intent as showAliPayVipDetailActivity; isShowAliPayVipActivity calls this
     * one for type "2".
     */
    public static boolean showAliPayVipDetailActivity2(Activity activity,View rootView){
        if(activity==null||activity.isFinishing()||rootView==null)return true;
        if(!"1".equals(PublicSp.getOpen_vip()))return true;
        if(AdUtil.getIsvipStart()){
            return true;
        }
        Intent intent = new Intent(activity, AliPayVipDetailActivity2.class);

        intent.putExtra("isShowCloseView",true);
        activity.startActivity(intent);
        return false;
    }

    /**
     * The splash ad runs first. Its showFun continuation starts the VIP routing with the caller's
     * arguments, so the caller's showFun comes after both.
     */
    public static void showCsjGdtSplashAd(Activity activity,View rootView,IAliPayView iAliPayView,String alipayType){
        AdUtil.showCsjGdtSplashAd(activity,new IAliPayView(){
            @Override
            public void showFun() {
                //优先展示第三方广告
              PopupVip.isShowAliPayVipActivity(activity,rootView,iAliPayView,alipayType);
            }
        });
    }
    /**
     *
     * @param rootView 不能为空，为空的话不进行处理。
     * @return  true 代表未执行操作，false 代表已执行
     */
    public static boolean showFunMyVipDetail(Activity activity,View rootView){
        // Uses the same guard sequence as showAliPayVipDetailActivity and launches the same page
        // with isShowCloseView set.
        if (activity == null || activity.isFinishing()||rootView==null) return true;
        if(!"1".equals(PublicSp.getOpen_vip()))return true;
        if (AdUtil.getIsvipStart()) {
            return true;
        }else{
            Intent intent = new Intent(activity, AliPayVipDetailActivity2.class);
            intent.putExtra("isShowCloseView",true);
            activity.startActivity(intent);
        }
        return false;
    }

    /**
     *
     * @param rootView 不能为空，为空的话不进行处理。
     * @return  true 代表未执行操作，false 代表已执行
     */
    public static boolean showFunPopupVip(Activity activity,View rootView){
        // These guards mirror isVipStart; the popup is built only when all of them pass.
        if (activity == null || activity.isFinishing()||rootView==null) return true;
        if(!"1".equals(PublicSp.getOpen_vip()))return true;
        if (AdUtil.getIsvipStart()) {
            return true;
        }else{
            // Replaces any popup already showing through the shared field.
            if(popupVip!=null && popupVip.isShowing())popupVip.dismiss();
            if("1".equals(PublicSp.getOpen_vip())){
                // The callback is non-null so the constructor makes the Jlsp button visible. Its
                // methods are empty, so closing by the icon reports nothing.
                popupVip = new PopupVip(activity, new IAdJlspView() {
                    @Override
                    public void showAdSuccess() {

                    }

                    @Override
                    public void showAdFail() {

                    }
                });
                // The Jlsp button is hidden at once, so the listener set next takes effect only if
                // the button is shown again.
                popupVip.hisShowJlspBtn();
                popupVip.setJlspOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(popupVip!=null && popupVip.isShowing())popupVip.dismiss();
                        // Plays the Jlsp ad with empty callbacks, so its outcome is not passed on.
                        AdUtil.show_Jlsp(activity,"",new IAdShowJlspTypeView() {
                            @Override
                            public void loadAdFail() {

                            }

                            @Override
                            public void showSplashAdSuccess() {

                            }

                            @Override
                            public void showSplashAdFail() {

                            }
                        });
                    }
                });
                popupVip.setBtnOpenVip(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(activity==null||activity.isFinishing())return;
                       // Reads alipayType through the static field at click time; every branch
                       // opens the detail page with the extra flag true.
                       if(TextUtils.equals(popupVip.alipayType,"1")){
                           AliPayVipDetailActivity2.newIntent(activity,true);
                       }else if(TextUtils.equals(popupVip.alipayType,"2")){
                           AliPayVipDetailActivity2.newIntent(activity,true);
                       }else if(TextUtils.equals(popupVip.alipayType,"3")){
                           AliPayVipDetailActivity2.newIntent(activity,true);
                       }else {
                           AliPayVipDetailActivity2.newIntent(activity,true);
                       }
                        if(popupVip!=null && popupVip.isShowing())popupVip.dismiss();
                    }
                });
                // Centered in the window that rootView belongs to.
                popupVip.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
        }
        return false;
    }
    /**
     * A null type keeps the popup's default "1".
     */
    public static boolean showFunPopupVip(Activity activity, View rootView, boolean isShowO, IAdShowJlspTypeView iAdShowJlspTypeView){
        return showFunPopupVip(activity,rootView,isShowO,null,iAdShowJlspTypeView);
    }
    /**
     * iAdShowJlspTypeView is called without a null check from the close icon and from the Jlsp ad,
     * so callers pass a non-null one.
     */
    public static boolean showFunPopupVip(Activity activity, View rootView, boolean isShowO,String alipayType, IAdShowJlspTypeView iAdShowJlspTypeView){
        if (activity == null || activity.isFinishing()||rootView==null) return true;
        if(!"1".equals(PublicSp.getOpen_vip()))return true;
        if (AdUtil.getIsvipStart()) {
            return true;
        }else{
            if(popupVip!=null && popupVip.isShowing())popupVip.dismiss();
            if("1".equals(PublicSp.getOpen_vip())){
                // Maps the popup's callback onto the caller's: the close icon gives
                // showSplashAdFail. No code in this class calls showAdSuccess.
                popupVip = new PopupVip(activity, new IAdJlspView() {
                    @Override
                    public void showAdSuccess() {
                        iAdShowJlspTypeView.showSplashAdSuccess();
                    }

                    @Override
                    public void showAdFail() {
                        iAdShowJlspTypeView.showSplashAdFail();
                    }
                });
                // isShowO true hides the Jlsp button; false leaves it visible.
                if(isShowO){
                    popupVip.hisShowJlspBtn();
                }
                popupVip.setAlipayType(alipayType);
                popupVip.setJlspOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(popupVip!=null && popupVip.isShowing())popupVip.dismiss();
                        // The caller's callback receives the ad outcome directly.
                        AdUtil.show_Jlsp(activity,"",iAdShowJlspTypeView);
                    }
                });
                popupVip.setBtnOpenVip(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(activity==null||activity.isFinishing())return;
                       if(TextUtils.equals(popupVip.alipayType,"1")){
                           // This overload opens the page with the one-argument newIntent; the
                           // other two factories pass true as well.
                           AliPayVipDetailActivity2.newIntent(activity);
                       }else if(TextUtils.equals(popupVip.alipayType,"2")){
                           AliPayVipDetailActivity2.newIntent(activity);
                       }else if(TextUtils.equals(popupVip.alipayType,"3")){
                           AliPayVipDetailActivity2.newIntent(activity);
                       }else{
                           AliPayVipDetailActivity2.newIntent(activity);
                       }
                        if(popupVip!=null && popupVip.isShowing())popupVip.dismiss();
                    }
                });
                popupVip.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
        }
        return false;
    }

    /**
     * Like the five-argument overload, except that isShowBtnO true also hides the open-VIP button.
     * The popup's own close-icon callbacks are empty, so iAdShowJlspTypeView hears only about the
     * ad played from the Jlsp button.
     */
    public static boolean showFunPopupVip(Activity activity, View rootView, boolean isShowO,boolean isShowBtnO, String alipayType, IAdShowJlspTypeView iAdShowJlspTypeView){
        if (activity == null || activity.isFinishing()||rootView==null) return true;
        if(!"1".equals(PublicSp.getOpen_vip()))return true;
        if (AdUtil.getIsvipStart()) {
            return true;
        }else{
            if(popupVip!=null && popupVip.isShowing())popupVip.dismiss();
            if("1".equals(PublicSp.getOpen_vip())){
                popupVip = new PopupVip(activity, new IAdJlspView() {
                    @Override
                    public void showAdSuccess() {
                    }

                    @Override
                    public void showAdFail() {
                    }
                });
                if(isShowO){
                    popupVip.hisShowJlspBtn();
                }
                if(isShowBtnO){
                    popupVip.hisBtnOpenVip();
                }
                popupVip.setAlipayType(alipayType);
                popupVip.setJlspOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(popupVip!=null && popupVip.isShowing())popupVip.dismiss();
                        AdUtil.show_Jlsp(activity,"",iAdShowJlspTypeView);
                    }
                });
                popupVip.setBtnOpenVip(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(activity==null||activity.isFinishing())return;
                       if(TextUtils.equals(popupVip.alipayType,"1")){
                           AliPayVipDetailActivity2.newIntent(activity,true);
                       }else if(TextUtils.equals(popupVip.alipayType,"2")){
                           AliPayVipDetailActivity2.newIntent(activity,true);
                       }else if(TextUtils.equals(popupVip.alipayType,"3")){
                           AliPayVipDetailActivity2.newIntent(activity,true);
                       }else {
                           AliPayVipDetailActivity2.newIntent(activity,true);
                       }
                        if(popupVip!=null && popupVip.isShowing())popupVip.dismiss();
                    }
                });
                popupVip.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
        }
        return false;
    }


    /**
     * Passes rootView's id as a string to show_Jlsp. Load failure, success and show failure all
     * continue to showFun, so the ad's result does not change what happens next.
     */
    public static void showJlspToAliPayVip(Activity activity, View rootView,IAliPayView iAliPayView){
        if (activity == null || activity.isFinishing()||rootView==null) return;
        AdUtil.show_Jlsp(activity,String.valueOf(rootView.getId()),new IAdShowJlspTypeView() {
            @Override
            public void loadAdFail() {
                if(iAliPayView!=null)iAliPayView.showFun();
            }

            @Override
            public void showSplashAdSuccess() {
                if (iAliPayView != null) iAliPayView.showFun();
            }

            @Override
            public void showSplashAdFail() {
                if (iAliPayView != null) iAliPayView.showFun();
            }
        });
    }
    /**
     * Hides the open-VIP button; the int overload sets any visibility.
     */
    public void hisBtnOpenVip(){
        view.findViewById(R.id.btn_open_vip).setVisibility(View.GONE);
    }
    public void hisBtnOpenVip(int visibility){
        view.findViewById(R.id.btn_open_vip).setVisibility(visibility);
    }
    /**
     * Hides the Jlsp button, whichever constructor made it visible.
     */
    public void hisShowJlspBtn(){
        view.findViewById(R.id.btn_show_jlsp).setVisibility(View.GONE);
    }

    /**
     * A null or empty value leaves the current type, which is "1" unless set before.
     */
    public void setAlipayType(String alipayType) {
        if(TextUtils.isEmpty(alipayType))return;
        this.alipayType = alipayType;
    }

    /**
     * Replaces the open-VIP listener set in showPopup. Does nothing when listener is null or the
     * layout was never inflated.
     */
    public void setBtnOpenVip(View.OnClickListener listener) {
        if(listener==null||view==null||view.findViewById(R.id.btn_open_vip)==null)return;
        view.findViewById(R.id.btn_open_vip).setOnClickListener(listener);
    }

    /**
     * Resets the Jlsp button to an empty listener.
     */
    public void setJlspOnClickListener(){
        view.findViewById(R.id.btn_show_jlsp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Replaces the Jlsp action; view must already be inflated.
     */
    public void setJlspOnClickListener(View.OnClickListener listener){
        view.findViewById(R.id.btn_show_jlsp).setOnClickListener(listener);
    }
}
