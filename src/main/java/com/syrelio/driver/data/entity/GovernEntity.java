/*
 * Declares an empty public class with no fields or methods.
 */
package com.syrelio.driver.data.entity;

public class GovernEntity {
}
