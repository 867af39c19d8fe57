// Stand-in for EasyUpiPayment's transaction details (see EasyUpiPayment.java); not the real library.
package dev.shreyaspatil.easyupipayment.model;

public class TransactionDetails {
    private final TransactionStatus transactionStatus;

    public TransactionDetails(TransactionStatus transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }
}
