/*
 * Shows a paged list of credit records filtered by a start and an end date, with each amount shown
 * as stored and given a sign by its direction. Both dates start as today. The header's two labels
 * open a date picker, and an accepted pick updates the field and its label, shows the host's load
 * dialog and calls onRefresh. getObservable sends the token, the current page, the fixed type 2
 * and both dates, and the success and failure callbacks both close the load dialog. The host
 * activity must be a BaseActivity for the casts to succeed.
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

public class CreditsFragment extends BaseListFragment<BalanceBean, BalanceBean.DataBean> {

    /**
     * The pattern must match the zero-padded strings built in the picker callback, so isAfter can
     * parse both the stored and the picked dates.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    String endDate;
    String startDate;
    DatePickerDialog datePickerDialog;
    TextView tvStart;
    TextView tvEnd;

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
        // Only the exact string "in" gets a plus sign and the primary color; all other types get a
        // minus and the fixed hex color. The amount is concatenated without scaling, so 30 is
        // shown as "+30".
        boolean incoming = item.getTrans_type().equals("in");

        helper.setText(R.id.tv_title, item.getTrans_remark())
                .setText(R.id.tv_time, item.getCreate_time())
                .setText(R.id.tv_score, (incoming ? "+" : "-") + item.getAmt());


        helper.setTextColor(R.id.tv_score, incoming ? getResources().getColor(R.color.colorPrimary) : Color.parseColor("#259B24"));

    }

    @Override
    public Observable<BalanceBean> getObservable() {
        // page comes from the base class, and the type 2 is the only argument that differs from
        // CashFragment's request.
        return NetUtils.getApi().getBalanceRecode(TokenManager.getInstance().getAccessToken(), page, 2, startDate, endDate);
    }

    @Override
    protected void initWidget(View root) {

        Date date = Calendar.getInstance().getTime();
        // The dates are set before super.initWidget and getHeaderView, so both labels show today
        // and the request fields are not null during the base setup.
        endDate = startDate = df.format(date);

        super.initWidget(root);
        baseAdapter.addHeaderView(getHeaderView());
    }

    @Override
    public int getDefaultItemId() {
        return R.layout.item_cash;
    }


    private void showDateDialog(int tag) {
        // The picker always opens on today's date, whatever the stored start or end date is.
        final Calendar calendar = Calendar.getInstance();//获取系统的日期
        //年
        int year = calendar.get(Calendar.YEAR);
        //月
        int month = calendar.get(Calendar.MONTH);
        //日
        int day = calendar.get(Calendar.DATE);//获取日


        datePickerDialog = new DatePickerDialog(getActivity(), R.style.time_dialog, (view, year1, month1, dayOfMonth) -> {
            // The zero-based month gets 1 added, and month and day are padded to two digits to
            // match df; for example, month1 10 and day 3 give "11" and "03".
            String monthV = ((month1 + 1) < 10 ? "0" : "") + (month1 + 1);
            String dayM = (dayOfMonth < 10 ? "0" : "") + dayOfMonth;

            String date = year1 + "-" + monthV + "-" + dayM;

            if (tag == 0) {
                // A start equal to the end is accepted, because isAfter is false for the same day.
                // A later start only shows a toast and changes nothing.
                if (isAfter(date, endDate)) {
                    ToastUtil.show("开始日期不能大于结束时间");
                } else {
                    ((BaseActivity)getActivity()).showLoadDialog();
                    startDate = date;
                    tvStart.setText(date);
                    onRefresh();
                }
            } else {
                // The picked end is the second argument, so an end earlier than startDate is
                // rejected.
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
     * Returns true only when the first date parses to a strictly later time than the second. A
     * parse failure is swallowed and gives false.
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
        // The header is inflated with recyclerView as its layout parent but is not attached, so
        // that the adapter can add it.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_date_, recyclerView, false);
        tvStart = headerView.findViewById(R.id.tv_startTime);
        tvEnd = headerView.findViewById(R.id.tv_endTime);

        tvStart.setOnClickListener(onClickListener);
        tvEnd.setOnClickListener(onClickListener);

        tvStart.setText(startDate);
        tvEnd.setText(endDate);

        return headerView;
    }
}
