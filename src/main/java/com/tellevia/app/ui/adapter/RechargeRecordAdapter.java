/*
 * Shows charge records: start time, initial capacity, charge state, and how long the charge
 * lasted. Two static helpers turn millisecond timestamps into a date string and a duration string.
 */
package com.tellevia.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belroVio.libs.base.ui.adapters.BaseRecyclerviewAdapter;
import com.belroVio.libs.base.ui.adapters.ViewHolder;
import com.tellevia.app.R;
import com.tellevia.app.dao.ChargeDateList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RechargeRecordAdapter extends BaseRecyclerviewAdapter<ChargeDateList> {


    public RechargeRecordAdapter(Context context, List<ChargeDateList> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recharge_record, parent, false));
    }


    @Override
    protected void onBindView(ViewHolder holder, int position) {
        // If anything throws while binding, the stack trace is printed and the row keeps whatever
        // was set before the failure.
        try {
            ChargeDateList entity = mList.get(position);
            TextView tv_start_charge_time = holder.getView(R.id.tv_start_charge_time);
            tv_start_charge_time.setText(getTime(entity.getStart_charge_time()));
            TextView tv_initial_capacity = holder.getView(R.id.tv_initial_capacity);
            tv_initial_capacity.setText(entity.getInitial_capacity());


            TextView tv_state_charge = holder.getView(R.id.tv_state_charge);

            tv_state_charge.setText(entity.getState_charge() );
            TextView tv_time = holder.getView(R.id.tv_time);
            // The duration is end time minus start time, both taken from the same record.
            tv_time.setText(getTimeExpend(entity.getStart_charge_time(), entity.getEnd_charge_time()));

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Both arguments are milliseconds, and the result is the second minus the first. Under one
     * second, which includes a negative result, it returns "0秒". Under one minute it gives seconds
     * only, so 45000 gives "45秒".
     */
    public static String getTimeExpend(long timestamp, long timestamp2) {
        long expend = timestamp2 - timestamp;

        try {

            if (expend < (1 * 1000)) {
                return "0秒";
            }
            if (expend < (60 * 1000)) {
                return "" + expend / 1000 + "秒";
            }
            if (expend < (60 * 60 * 1000)) {
                // cc is whole seconds, and sec is the seconds left after the minutes: 125000 ms
                // gives cc 125, min 2 and sec 125 - 120 = 5, so "2分5秒".
                long cc = expend / (1000);
                long min = cc / 60;
                long sec = cc - (min * 60 * 1000) / 1000;
                return "" + min + "分" + sec + "秒";
            }
            // At one hour or more, the seconds are dropped: 12300000 ms gives chour 3 and min
            // (12300000 - 10800000) / 60000 = 25, so "3时25分".
            long chour = expend / (3600 * 1000);
            long min = (expend - chour * 3600 * 1000) / (60 * 1000);
            return "" + chour + "时" + min + "分";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "50分";
    }

    public static String getTime(long timestamp) {
        // Date takes milliseconds since the epoch, so the timestamp has to be in milliseconds.
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = null;
        try {
            // Formats to the minute in the device's default time zone and locale.
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return sdf.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
