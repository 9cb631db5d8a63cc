package net.jalvinex.wansviewplus.support.core.bean.cloudPaymentHistory;

import java.io.Serializable;

/**
 * One payment of an order.
 */
public class TransactionBean implements Serializable {
    public String transactionId;
    public long transactionTs;
    public String amountCurrency;
    public String amountValue;
    public String status;
}
