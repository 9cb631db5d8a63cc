package net.jalvinex.network2.model.bean.cloudPaymentHistory;

import net.jalvinex.wansviewplus.support.core.bean.cloudPaymentHistory.TransactionBean;

import java.io.Serializable;
import java.util.List;

/**
 * The payments of an order.
 */
public class TransactionListBean implements Serializable {
    public List<TransactionBean> transactions;
}
