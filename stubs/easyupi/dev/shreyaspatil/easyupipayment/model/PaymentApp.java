// Stand-in for EasyUpiPayment's payment app choice (see EasyUpiPayment.java); not the real library.
package dev.shreyaspatil.easyupipayment.model;

public enum PaymentApp {
    ALL
}
