/*
 * Shows a list of payment transactions in a RecyclerView, one row per TransactionBean with its
 * time and amount. Callers replace the whole list through setTransactions, which redraws every
 * row.
 */
package net.jalvinex.wansviewplus.main.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.core.bean.cloudPaymentHistory.TransactionBean;

public class CLoudPaymentDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;

    private List<TransactionBean> transactions;

    /**
     * Static, so all instances share one formatter; it formats in the device's default time zone.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public CLoudPaymentDetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        transactions = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Treats a null list from setTransactions as empty.
        return transactions == null ? 0 : transactions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        TransactionBean transaction = transactions.get(i);
        Date date = new Date();
        // transactionTs is taken as epoch milliseconds; for example, 0 formats as "1970-01-01
        // 00:00:00" when the device zone is UTC.
        date.setTime(transaction.transactionTs);

        PaymentViewHolder holder = (PaymentViewHolder) viewHolder;
        holder.timeText.setText(DATE_FORMAT.format(date));
        // Joins currency and value with one space, for example "USD" and "9.99" give "USD 9.99".
        holder.valueText.setText(transaction.amountCurrency + " " + transaction.amountValue);
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_cloud_payment_detail, viewGroup, false);
        return new PaymentViewHolder(view);
    }

    public void setTransactions(List<TransactionBean> transactions) {
        // Keeps the caller's list reference instead of copying it.
        this.transactions = transactions;
        notifyDataSetChanged();
    }

    private class PaymentViewHolder extends RecyclerView.ViewHolder {
        private TextView timeText;
        private TextView valueText;

        private PaymentViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            valueText = itemView.findViewById(R.id.tv_value);
        }
    }
}
