// Stand-in for the EasyUpiPayment library (dev.shreyaspatil.easyupipayment), compiled with the app.
// Not the real library: no UPI app or bank can be reached here, so every payment started answers
// FAILURE through the listener (posted to the main thread, as a result that comes back later would be).
package dev.shreyaspatil.easyupipayment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;

public class EasyUpiPayment {
    private final String description;
    private PaymentStatusListener paymentStatusListener;

    private EasyUpiPayment(String description) {
        this.description = description;
    }

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        paymentStatusListener = listener;
    }

    /**
     * Unlike the library, which opens a UPI app and reports that app's answer, this stub opens
     * nothing and always reports FAILURE, posted to the main thread. It never calls
     * onTransactionCancelled, and when no listener is set it does nothing.
     */
    public void startPayment() {
        Log.i("EasyUpiPayment", "payment " + description + ": no UPI app can be reached, answering failure");
        final PaymentStatusListener listener = paymentStatusListener;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onTransactionCompleted(new TransactionDetails(TransactionStatus.FAILURE));
            }
        });
    }

    public static class Builder {
        private final Activity activity;
        private PaymentApp paymentApp;
        private String payeeVpa;
        private String payeeName;
        private String payeeMerchantCode;
        private String transactionId;
        private String transactionRefId;
        private String description;
        private String amount;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder with(PaymentApp paymentApp) {
            this.paymentApp = paymentApp;
            return this;
        }

        public Builder setPayeeVpa(String payeeVpa) {
            this.payeeVpa = payeeVpa;
            return this;
        }

        public Builder setPayeeName(String payeeName) {
            this.payeeName = payeeName;
            return this;
        }

        public Builder setPayeeMerchantCode(String payeeMerchantCode) {
            this.payeeMerchantCode = payeeMerchantCode;
            return this;
        }

        public Builder setTransactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Builder setTransactionRefId(String transactionRefId) {
            this.transactionRefId = transactionRefId;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public EasyUpiPayment build() {
            return new EasyUpiPayment(amount + " to " + payeeName + " (" + payeeVpa + ", merchant " + payeeMerchantCode
                    + ") via " + paymentApp + ", transaction " + transactionId + "/" + transactionRefId + ", " + description
                    + ", from " + activity.getLocalClassName());
        }
    }
}
