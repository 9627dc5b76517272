/*
 * Shows a list of APK files, each row with the icon and the package name read from the APK, the
 * file name, and a checkbox. A row's tick state is kept in two places that the checkbox listener
 * keeps in step: the item's type field (1 for ticked, 0 for not) and selectList, which holds the
 * ticked files. Binding sets the listener first and then applies the stored type, so every bind
 * passes through the same listener. Callers read the selection through getSelectList.
 */
package com.tellevia.app.ui.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevia.app.R;
import com.tellevia.app.bean.AppInfo;
import com.tellevia.app.bean.FileItem;
import com.tellevia.app.utils.ApplicationInfoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkManageAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<FileItem> list;
    /**
     * The two-argument constructor leaves this true, so its rows show the checkbox.
     */
    private boolean isShowCheck = true;

    /**
     * Holds the File of each ticked row; the contains check in the listener keeps a file from
     * being added twice.
     */
    private List<File> selectList = new ArrayList<>();

    public ApkManageAdapter(Context mContext, List<FileItem> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public ApkManageAdapter(Context mContext, List<FileItem> list, boolean isShowCheck) {
        this.mContext = mContext;
        this.list = list;
        this.isShowCheck = isShowCheck;
    }

    /**
     * Returns true when PackageManager can look up the package, and false when the lookup throws
     * NameNotFoundException.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = this.mContext.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    protected class ApkViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name, tv_packagName;
        CheckBox checkbox;

        public ApkViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_packagName = itemView.findViewById(R.id.tv_packagName);
            checkbox = itemView.findViewById(R.id.checkbox);
        }

        public void bindViewHolder(final int position) {
            // isShowCheck is fixed at construction, so a hidden checkbox never has to be made
            // visible again.
            if (!isShowCheck) {
                checkbox.setVisibility(View.GONE);
            }
            checkbox.setSelected(false);
            final FileItem fileItem = list.get(position);

            // Parses the APK at its absolute path on every bind, and both the name and the icon
            // come from that result.
            AppInfo appInfo = ApplicationInfoUtil.apkInfo(fileItem.getFile().getAbsolutePath(), mContext);
            tv_name.setText(appInfo.getPackagName());
            iv_icon.setImageDrawable(appInfo.getIcon());

            tv_packagName.setText(fileItem.getFile().getName());

            // The listener is replaced before the stored state is applied below, so setChecked on
            // a recycled row updates this row's item and not the item the row showed before.
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Re-applying a ticked item's state on a recycled row runs this again.
                        if (!selectList.contains(fileItem.getFile())) selectList.add(fileItem.getFile());
                        list.get(position).setType(1);
                    } else {
                        // Removing a file that is not in the list leaves the list unchanged.
                        selectList.remove(fileItem.getFile());
                        list.get(position).setType(0);
                    }
                }
            });

            // setChecked fires the listener just set, so type 1 adds the file to selectList if it
            // is absent and type 0 removes it.
            if (list.get(position).getType() == 1) {
                checkbox.setChecked(true);
            } else {
                checkbox.setChecked(false);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApkViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_apk_manage, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ApkViewHolder mHolder = (ApkViewHolder) holder;
        mHolder.bindViewHolder(position);
    }

    /**
     * Returns the adapter's own field, so later ticks and unticks show up in the returned list.
     */
    public List<File> getSelectList() {
        return selectList;
    }
}
