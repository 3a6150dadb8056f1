/*
 * Stand-in for the vendor's billing SDK (com.xvx.sdk.payment.vo.OrderBeanV2), which can't be had
 * here. Own code, written from its callers: only what the app uses.
 */
package com.xvx.sdk.payment.vo;

/**
 * The user's VIP order state. There is no billing service: the user is unpaid.
 */
public final class OrderBeanV2 {
    private static volatile boolean paid;

    private OrderBeanV2() {
    }

    /** True while the user has not paid for VIP (always, unless a test called {@link #setPaid}). */
    public static boolean hasPayNoViP() {
        return !paid;
    }

    /** Only for tests: pretend the user has (or has not) paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }
}
