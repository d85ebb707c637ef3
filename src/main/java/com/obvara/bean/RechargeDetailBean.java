/*
 * Declares no fields or methods, so its instances carry only what Object provides.
 */
package com.obvara.bean;

public class RechargeDetailBean {
}
