/*
 * Holds an order's waiting charge and how long the wait lasted, in seconds, behind plain getters
 * and setters.
 */
package com.syrelio.driver.data.entity;

/**
 * 等待费
 */
public class WaitFare {
    private double waitFare;
    /**
     * 等待时长,秒
     */
    private int waitTime;

    public double getWaitFare() {
        return waitFare;
    }

    public void setWaitFare(double waitFare) {
        this.waitFare = waitFare;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }
}
