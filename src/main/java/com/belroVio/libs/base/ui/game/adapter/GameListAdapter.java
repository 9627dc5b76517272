/*
 * Binds each game entry to a list row. The name and introduction go into text views, a tap target
 * opens the entry's agreement page in the in-app web view, and the logo is loaded with Glide. Any
 * exception during binding is printed, and the row may be left partly filled.
 */
package com.belroVio.libs.base.ui.game.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belroVio.libs.base.ui.game.bean.GameListBean;
import com.belroVio.libs.net.MyAdUtils.UI.WebActivity;
import com.lib.cooby.R;

import java.util.List;

public class GameListAdapter extends BaseQuickAdapter<GameListBean, BaseViewHolder> {
    public GameListAdapter(List<GameListBean> data) {
        // Every row inflates the same item layout, and the list passed in becomes the adapter's
        // backing data.
        super(R.layout.item_game_list_adapter, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GameListBean item) {
        try {
            helper.setText(R.id.tv_aap_name, item.getAap_name());
            helper.setText(R.id.tv_app_introduction, item.getApp_introduction());

            // The anonymous listener captures this row's item, so a tap opens the agreement of the
            // entry bound at that moment.
            helper.setOnClickListener(R.id.tv_agreement, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebActivity.newIntent(view.getContext(), item.getAgreement());
                }
            });


            // Glide caches both the source and the center-cropped result on disk, and dontAnimate
            // shows the logo without a fade when a recycled row is rebound.
            Glide.with(mContext)
                    .load(item.getGame_logo())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.im_game_logo));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
