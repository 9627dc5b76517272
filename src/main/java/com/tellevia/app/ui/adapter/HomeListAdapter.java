/*
 * Lists home entries with a file name, a time and a thumbnail, and opens MyImageDisplayActivity
 * when a row is tapped. The url field can hold several comma-separated paths. The thumbnail uses
 * only the first path, and the tap passes the whole string on.
 */
package com.tellevia.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belroVio.libs.base.ui.adapters.BaseRecyclerviewAdapter;
import com.belroVio.libs.base.ui.adapters.ViewHolder;
import com.google.gson.Gson;
import com.tellevia.app.R;
import com.tellevia.app.bean.HomeData;
import com.tellevia.app.ui.activity.MyImageDisplayActivity;
import com.baidu.ocr.ui.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeListAdapter extends BaseRecyclerviewAdapter<HomeData> {

    Context context;
    /**
     * Turns the list of paths into the JSON string put into the Intent.
     */
    public Gson gson=new Gson();
    public HomeListAdapter(Context context, List<HomeData> list) {
        super(context, list);
        this.context=context;
    }


    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_list, parent, false));

    }

    @Override
    protected void onBindView(ViewHolder holder, int position) {

            final HomeData data = mList.get(position);

        ImageView imageView = holder.getView(R.id.imv_pic);
        RelativeLayout relativeLayout = holder.getView(R.id.rl_1);

        TextView tv_file_name = holder.getView(R.id.tv_file_name);
        tv_file_name.setText(data.getFileName());
        TextView tv_time = holder.getView(R.id.tv_time);
        tv_time.setText(data.getTime());
        // Splits the url on commas and shows element 0, so "a.jpg,b.jpg" shows a.jpg, and a url
        // without commas is shown whole.
        ImageLoaderUtil.displayImageCenter(imageView, Arrays.asList(data.getUrl().split(",")).get(0), mContext, 0);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> paths = new ArrayList<>();
                // Adds the url unsplit as a single entry, so "a.jpg,b.jpg" becomes one element.
                paths.add(data.getUrl());

                Intent intent = new Intent(mContext, MyImageDisplayActivity.class);
                // The new-task flag lets startActivity run from a Context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // For the url "a.jpg,b.jpg" the extra is the JSON array ["a.jpg,b.jpg"].
                intent.putExtra("List<String>", gson.toJson(paths)); //路径的集合
                intent.putExtra("title", data.getFileName());
                intent.putExtra("recognition", data.getRecognition());
                intent.putExtra("recognition2", data.getRecognition2());
                intent.putExtra("id", data.getId());
                context.startActivity(intent);


            }
        });

    }
}
