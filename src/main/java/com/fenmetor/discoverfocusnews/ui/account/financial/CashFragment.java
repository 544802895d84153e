/*
 * Shows a paged list of cash balance records filtered by a start and an end date, with each amount
 * divided by 100 and given a sign by its direction. initWidget sets both dates to today and then
 * adds a header whose two date labels open a date picker. An accepted pick stores the date,
 * updates its label, shows the host's load dialog and calls onRefresh. getObservable sends the
 * token, the current page, the fixed type 1 and both dates, and the success and failure callbacks
 * both close the load dialog. The host activity must be a BaseActivity, because every load-dialog
 * call casts to it.
 */
package com.fenmetor.discoverfocusnews.ui.account.financial;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseActivity;
import com.fenmetor.discoverfocusnews.base.BaseListFragment;
import com.fenmetor.discoverfocusnews.bean.BalanceBean;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.leo.sys.utils.ToastUtil;

import io.reactivex.Observable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CashFragment extends BaseListFragment<BalanceBean, BalanceBean.DataBean> {

    /**
     * Same pattern the picker callback builds, zero-padded, so isAfter() can read both the stored
     * and the picked dates.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Both dates are yyyy-MM-dd strings that start as today, and a pick is accepted only when it
     * keeps startDate on or before endDate.
     */
    String endDate;
    String startDate;
    TextView tvStart;
    TextView tvEnd;
    DatePickerDialog datePickerDialog;

    /**
     * Tag 0 edits the start date and tag 1 edits the end date; a click from any other view does
     * nothing.
     */
    View.OnClickListener onClickListener = v -> {
        switch (v.getId()) {
            case R.id.tv_startTime:
                showDateDialog(0);
                break;
            case R.id.tv_endTime:
                showDateDialog(1);
                break;
            default:
                break;
        }
    };

    @Override
    protected List<BalanceBean.DataBean> getData(BalanceBean data) {
        return data.getData();
    }


    @Override
    public void initDefaultConvert(BaseViewHolder helper, BalanceBean.DataBean item) {
        // Only the exact string "in" counts as incoming and gets a plus sign; every other type
        // gets a minus. Dividing by a float keeps the fraction, so 1250 becomes 12.5 and is shown
        // as "+12.5".
        boolean incoming = item.getTrans_type().equals("in");

        // amount is stored in cents
        helper.setText(R.id.tv_title, item.getTrans_remark())
                .setText(R.id.tv_time, item.getCreate_time())
                .setText(R.id.tv_score, (incoming ? "+" : "-") + (item.getAmt() / 100.0F));


        // Incoming rows use the primary color resource, and all others use the fixed hex color.
        helper.setTextColor(R.id.tv_score, incoming ? getResources().getColor(R.color.colorPrimary) : Color.parseColor("#259B24"));

    }

    @Override
    public Observable<BalanceBean> getObservable() {
        // page comes from the base class, and the type 1 is the only argument that differs from
        // CreditsFragment's request.
        return NetUtils.getApi().getBalanceRecode(TokenManager.getInstance().getAccessToken(), page, 1, startDate , endDate);
    }

    @Override
    protected void initWidget(View root) {
        Date date = Calendar.getInstance().getTime();
        // The dates are set before super.initWidget and before the header is built, so
        // getHeaderView shows today in both labels and the request fields are not null when the
        // base setup runs.
        endDate = startDate = df.format(date);

        super.initWidget(root);
        // The header is added only after super.initWidget returns and the base list setup has run.
        baseAdapter.addHeaderView(getHeaderView());
    }

    @Override
    public int getDefaultItemId() {
        return R.layout.item_cash;
    }


    private void showDateDialog(int tag) {
        // The picker always opens on today's date, not on the stored start or end date;
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects.
        final Calendar calendar = Calendar.getInstance();//获取系统的日期
        //年
        int year = calendar.get(Calendar.YEAR);
        //月
        int month = calendar.get(Calendar.MONTH);
        //日
        int day = calendar.get(Calendar.DATE);//获取日


        datePickerDialog = new DatePickerDialog(getActivity(), R.style.time_dialog, (view, year1, month1, dayOfMonth) -> {
            // The listener's month is zero-based, so 1 is added, and month and day are padded to
            // two digits to match df; for example, month1 2 and day 7 give "03" and "07".
            String monthV = ((month1 + 1) < 10 ? "0" : "") + (month1 + 1);
            String dayM = (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
            String date = year1 + "-" + monthV + "-" + dayM;

            if (tag == 0) {
                // isAfter is false for the same day, so a start equal to the end is accepted. A
                // start later than the end only shows a toast and leaves the date, the label and
                // the list unchanged.
                if (isAfter(date, endDate)) {
                    ToastUtil.show("开始日期不能大于结束时间");
                } else {
                    startDate = date;

                    tvStart.setText(date);
                    ((BaseActivity)getActivity()).showLoadDialog();
                    onRefresh();
                }
            } else {
                // Here the picked date is the second argument, so an end earlier than startDate is
                // rejected and an end equal to it is accepted.
                if (isAfter(startDate, date)) {
                    ToastUtil.show("结束日期不能小于开始日期");
                } else {
                    endDate = date;
                    tvEnd.setText(date);
                     ((BaseActivity)getActivity()).showLoadDialog();
                    onRefresh();
                }
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    @Override
    public void onRefreshSuccess(BalanceBean data) {
        ((BaseActivity)getActivity()).stopLoadDialog();
        super.onRefreshSuccess(data);
    }

    @Override
    public void onFreshFail(String msg) {
        ((BaseActivity)getActivity()).stopLoadDialog();
        super.onFreshFail(msg);
    }

    /**
     * Parses both yyyy-MM-dd strings and compares their millisecond times, returning true only
     * when the first is strictly later. A ParseException is swallowed and the result stays false,
     * so callers read an unparseable date as "not after".
     */
    public boolean isAfter(String data1, String date2) {
        boolean result = false;
        try {
            Date d1 = df.parse(data1);
            Date d2 = df.parse(date2);
            long diff = d1.getTime() - d2.getTime();

            result = diff > 0;
        } catch (ParseException e) {
        }
        return result;
    }

    public View getHeaderView() {
        // The layout is inflated against recyclerView for its layout params but is not attached;
        // the adapter adds it as a header.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_date_, recyclerView, false);
        tvStart = headerView.findViewById(R.id.tv_startTime);
        tvEnd = headerView.findViewById(R.id.tv_endTime);

        // Both labels share one listener, which tells them apart by view id.
        tvStart.setOnClickListener(onClickListener);
        tvEnd.setOnClickListener(onClickListener);

        tvStart.setText(startDate);
        tvEnd.setText(endDate);

        return headerView;
    }
}
