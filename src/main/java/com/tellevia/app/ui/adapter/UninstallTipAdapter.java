/*
 * Lists APK files with the icon and app name read from each file, as rows of a RecyclerView.
 */
package com.tellevia.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belroVio.libs.base.ui.adapters.BaseRecyclerviewAdapter;
import com.belroVio.libs.base.ui.adapters.ViewHolder;
import com.tellevia.app.R;
import com.tellevia.app.bean.AppInfo;
import com.tellevia.app.utils.ApplicationInfoUtil;

import java.io.File;
import java.util.List;

public class UninstallTipAdapter extends BaseRecyclerviewAdapter<File>
{
    /**
     * Each item is an APK file, and the icon and name are read from it when its row is bound, not
     * when the list is passed in.
     */
    public UninstallTipAdapter(Context context,List<File> list )
    {
        super(context ,list);
    }
    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_uninstall_tip, parent, false));
    }

    @Override
    protected void onBindView(ViewHolder holder, int position)
    {

        // The APK at the item's absolute path is parsed on each bind, and both the icon and the
        // name below come from that one result.
        AppInfo appInfo = ApplicationInfoUtil.apkInfo(mList.get(position).getAbsolutePath(), mContext);
        ImageView imv_logo = holder.getView(R.id.im_logo);
        imv_logo.setImageDrawable(appInfo.getIcon());

        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(appInfo.getName());
    }
}
