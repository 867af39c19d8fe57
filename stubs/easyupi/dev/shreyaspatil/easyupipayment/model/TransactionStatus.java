// Stand-in for EasyUpiPayment's transaction status (see EasyUpiPayment.java); not the real library.
package dev.shreyaspatil.easyupipayment.model;

public enum TransactionStatus {
    SUCCESS, FAILURE, SUBMITTED
}
