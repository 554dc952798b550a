/*
 * Shows a time-sale countdown view, hands it the shared timer handler once at construction, and on
 * each bind passes the first item's value to the timer.
 */
package app.holder;

import app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.main.TimeSale.TimeSaleTimer;
import net.sytador.common.shopping.search.BaseViewHolder;
import net.sytador.common.views.MainTimeSaleTimerView;

public class TimeSaleViewHolder extends BaseViewHolder {

    private MainTimeSaleTimerView timerView;

    public TimeSaleViewHolder(View itemView, TimeSaleTimer timerHandler) {
        super(itemView);

        timerView = itemView.findViewById(R.id.mainTimeSaleTimerView);
        // The handler is set only here, so a recycled holder keeps the same one.
        timerView.setTimerHandler(timerHandler);
    }

    public static TimeSaleViewHolder create(ViewGroup container, TimeSaleTimer timerHandler) {
        View item = LayoutInflater.from(container.getContext()).inflate(R.layout.main_time_sale_layout, container, false);
        return new TimeSaleViewHolder(item, timerHandler);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindData(Object dataSet) {
        bindData((List) dataSet);
    }

    public void bindData(List dataSet) {
        SectionItem item = null;
        // Only the first item is used. A null or empty list, or a null first element, leaves the
        // timer showing its previous time.
        if ( dataSet != null && dataSet.size() > 0 )
            item = (SectionItem) dataSet.get(0);

        if (item != null) {
            // The value is passed as it stands, with no null or format check here.
            timerView.notifyTime(item.getValue());
        }
    }
}
