package com.syrelio.driver.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Order popup: daily and half-day rents have no destination, the other trip types do. */
public class TypeTripNewTest {

    @Test
    public void onlyDailyAndHalfDayRentAreRent() {
        assertEquals(false, TypeTripNew.isRent(1));
        assertEquals(true, TypeTripNew.isRent(2));
        assertEquals(true, TypeTripNew.isRent(3));
        assertEquals(false, TypeTripNew.isRent(4));
        assertEquals(false, TypeTripNew.isRent(5));
    }
}
