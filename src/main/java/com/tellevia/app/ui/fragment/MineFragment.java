/*
 * Runs the "mine" settings page: every tappable row reaches onViewClicked, which opens an
 * activity, toggles a stored switch, clears the cache folders, or asks for an agreement link. The
 * switch state lives in preferences under "moshikg" as "1" or an empty string, and the image
 * mirrors it: initUI reads it at creation and each click flips both. The two agreement rows record
 * the wanted type in xyType and then ask GetLinkPresenter for the app's links. The presenter
 * answers through showGetLink, which opens each link whose type matches xyType.
 */
package com.tellevia.app.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belroVio.libs.base.ui.BaseFragment;
import com.belroVio.libs.base.ui.vip.activity.AliPayVipDetailActivity2;
import com.belroVio.libs.data.PublicSp;
import com.belroVio.libs.net.MyAdUtils.Presenter.GetLinkPresenter;
import com.belroVio.libs.net.MyAdUtils.bean.GetLinkBean;
import com.belroVio.libs.net.MyAdUtils.view.GetLinkView;
import com.belroVio.libs.utils.PreferenceHelper;
import com.belroVio.libs.utils.ToastUtils;
import com.tellevia.app.MyApplication;
import com.tellevia.app.R;
import com.tellevia.app.ui.activity.AboutUsActivity;
import com.tellevia.app.ui.activity.ContactActivity;
import com.tellevia.app.ui.activity.FeedbackActivity;
import com.tellevia.app.ui.activity.MessageActivity;
import com.tellevia.app.ui.activity.WebActivity;
import com.tellevia.app.utils.Utils;

import java.io.File;
import java.util.List;

public class MineFragment extends BaseFragment implements GetLinkView {
    @BindView(R.id.btn_my_vip)
    LinearLayout btn_my_vip;

    @BindView(R.id.moshikg)
    ImageView moshikg;
    /**
     * Preference key for the switch, the same text as its view id.
     */
    public static final String MOSHIKG = "moshikg";

    /**
     * Stays -1 until an agreement row is tapped, so a result arriving earlier opens nothing unless
     * a link has type -1.
     */
    private int xyType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void afterCreate() {
        initUI();
    }

    @Override
    protected void initView(View view) {

    }

    private void initUI() {
        // Anything but "1", including a missing key, counts as off.
        if (!"1".equals(PreferenceHelper.getString(mContext, MOSHIKG, ""))) {
            moshikg.setImageResource(R.drawable.mine_switch_off);
        } else {
            moshikg.setImageResource(R.drawable.mine_switch_on);
        }
        // Unless open_vip is "1", the VIP row keeps the visibility the layout gives it.
        if ("1".equals(PublicSp.getOpen_vip())) {
            btn_my_vip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs every time the fragment starts, not only on first creation.
        hideKeyboard();
    }

    @OnClick({R.id.btn_about_us, R.id.btn_contact, R.id.btn_feedback, R.id.btn_clear_cache,
            R.id.btn_message, R.id.btn_my_vip, R.id.btn_yhxy, R.id.btn_yszc, R.id.moshikg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_about_us:
                btn_about_us();
                break;
            case R.id.moshikg:

                // Turning the switch off writes an empty string rather than removing the key;
                // initUI reads that the same way as a missing key, as off.
                if (!"1".equals(PreferenceHelper.getString(mContext, MOSHIKG, ""))) {
                    moshikg.setImageResource(R.drawable.mine_switch_on);
                    PreferenceHelper.setSting(mContext, MOSHIKG, "1");
                } else {
                    PreferenceHelper.setSting(mContext, MOSHIKG, "");
                    moshikg.setImageResource(R.drawable.mine_switch_off);
                }
                break;
            case R.id.btn_clear_cache:
                btn_clear_cache();
                break;
            case R.id.btn_contact:
                btn_contact();
                break;
            case R.id.btn_feedback:
                btn_feedback();
                break;
            case R.id.btn_message:
                btn_message();
                break;
            case R.id.btn_yhxy:
                btn_yhxy();
                break;
            case R.id.btn_yszc:
                btn_yszc();
                break;
            case R.id.btn_my_vip:
                btn_my_vip();
                break;
        }
    }

    public void btn_about_us() {
        startActivity(new Intent(mContext, AboutUsActivity.class));
    }

    /** Empties the app's cache folders, internal and external. */
    public void btn_clear_cache() {
        deleteContents(mContext.getCacheDir());
        deleteContents(mContext.getExternalCacheDir());
        // Shown whether or not every file was actually deleted, since delete results are not
        // checked.
        ToastUtils.showToast(mContext, "缓存已清除");
    }

    /**
     * Deletes the contents of dir depth first but keeps dir itself. For cache/a/b.txt, the call on
     * a deletes b.txt, and then a, now empty, is deleted. A null dir, such as when no external
     * cache exists, or a plain file, for which listFiles returns null, ends the recursion.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }

    public void btn_message() {
        startActivity(new Intent(mContext, MessageActivity.class));
    }

    public void btn_feedback() {
        startActivity(new Intent(mContext, FeedbackActivity.class));
    }

    public void btn_contact() {
        startActivity(new Intent(mContext, ContactActivity.class));
    }

    public void btn_yhxy() {
        // xyType must be set before the request, because showGetLink reads it when the answer
        // arrives; tapping the other agreement row first changes which link opens.
        xyType = 1;
        new GetLinkPresenter(this).getlink(Utils.getPackageName(MyApplication.getInstance()));
    }

    public void btn_yszc() {
        xyType = 2;
        new GetLinkPresenter(this).getlink(Utils.getPackageName(MyApplication.getInstance()));
    }

    public void btn_my_vip() {
        AliPayVipDetailActivity2.newIntent(_mActivity, true);

    }

    @Override
    public void showGetLink(List<GetLinkBean.DataBean> data) {
        // A null or empty list opens nothing, and if several entries share the matching type, each
        // one starts its own page.
        if (data != null && data.size() > 0) {
            for (GetLinkBean.DataBean bean : data) {
                if (bean.getType() == xyType) {
                    WebActivity.newIntent(_mActivity, bean.getLink_url());
                }
            }
        }
    }
}
