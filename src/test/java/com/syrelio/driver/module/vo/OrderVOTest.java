/*
 * Parses a server order JSON with fastjson into OrderEntity, converts it with OrderVO.createFrom,
 * and checks the values the screens read, both copied fields and derived getters. No Android
 * runtime is used, so it runs as a plain JUnit test.
 */
package com.syrelio.driver.module.vo;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.syrelio.driver.data.entity.OrderEntity;

import org.junit.Test;

/** Order detail / popup: an order read from the server keeps what the screens show. */
public class OrderVOTest {

    @Test
    public void builtFromServerOrderKeepsShownValues() {
        // The JSON has origin coordinates but none for the destination, so getOriginLatLng gives a
        // LatLng and getDestLatLng must give null.
        OrderEntity entity = JSON.parseObject("{\"uuid\":\"o1\",\"orderNo\":\"N1\",\"mainStatus\":2,"
                + "\"subStatus\":210,\"typeTime\":1,\"typeTripNew\":4,\"typeTimeNew\":2,\"typeInteractive\":2,"
                + "\"originAddress\":\"A\",\"originLat\":39.9,\"originLng\":116.3,\"destAddress\":\"B\","
                + "\"planTrip\":12.5,\"totalFare\":30.0,\"tip\":5,\"canHurryPay\":1,\"actualPasMob\":\"13900001111\","
                + "\"passenger\":{\"uuid\":\"p1\",\"mobile\":\"13800002222\",\"face\":\"http://f\"}}", OrderEntity.class);

        OrderVO order = OrderVO.createFrom(entity);

        assertEquals("N1", order.orderNo);
        assertEquals(Integer.valueOf(210), order.subStatus);
        assertEquals(Integer.valueOf(4), order.typeTripNew);
        assertEquals(2, order.typeInteractive);
        assertEquals(new LatLng(39.9, 116.3), order.getOriginLatLng());
        assertEquals(null, order.getDestLatLng());
        // planTrip is held as text in OrderVO, so it is parsed to compare with 12.5.
        assertEquals(12.5, Double.parseDouble(order.planTrip), 0);
        assertEquals(Double.valueOf(30.0), order.totalFare);
        // The integer tip 5 comes back as the text 5.0.
        assertEquals("5.0", order.getStrTip());
        assertEquals(Integer.valueOf(1), order.canHurryPay);
        // The End getters give the last four digits: 13900001111 gives 1111 and 13800002222 gives
        // 2222; the passenger phone comes from the nested passenger object, not from actualPasMob.
        assertEquals("1111", order.getActualPasMobEnd());
        assertEquals("13800002222", order.getPassengerPhone());
        assertEquals("2222", order.getPassengerPhoneEnd());
        assertEquals("p1", order.getPassengerUuid());
        assertEquals("http://f", order.passenger.face);
    }
}
