package com.syrelio.driver.data.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Order list / home (jobs "open an order"): only an order being driven opens the ongoing screen. */
public class OrderEntityTest {

    /**
     * Builds an order with only the two status fields set, so each case varies nothing else.
     */
    private static boolean ongoing(int mainStatus, int subStatus) {
        OrderEntity order = new OrderEntity();
        order.mainStatus = mainStatus;
        order.subStatus = subStatus;
        return order.isOrderOngoing();
    }

    @Test
    public void onlyPickupWaitAndTripAreOngoing() {
        assertEquals(false, ongoing(2, 200));
        assertEquals(true, ongoing(2, 210));
        assertEquals(true, ongoing(2, 220));
        assertEquals(true, ongoing(2, 300));
        // Sub statuses 200 and 400 lie on either side of the ongoing ones and must stay false.
        assertEquals(false, ongoing(2, 400));
        // a cancelled order keeps its sub status but is no longer in progress
        assertEquals(false, ongoing(5, 220));
    }
}
