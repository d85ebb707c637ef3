/*
 * Carries an hour, minute and second as strings, set together through the three-argument
 * constructor or one at a time through setters. Each getter turns a null field into an empty
 * string, so readers never receive null; the no-argument constructor leaves all three null until
 * set.
 */
package com.obvara.event;

public class GoodDetailEvent {

  private String hour;
  private String minute;
  private String second;

  public GoodDetailEvent() {

  }

  public GoodDetailEvent(String hour, String minute, String second) {
    this.hour = hour;
    this.minute = minute;
    this.second = second;
  }

  public String getHour() {
    return hour == null ? "" : hour;
  }

  public void setHour(String hour) {
    this.hour = hour;
  }

  public String getMinute() {
    return minute == null ? "" : minute;
  }

  public void setMinute(String minute) {
    this.minute = minute;
  }

  public String getSecond() {
    return second == null ? "" : second;
  }

  public void setSecond(String second) {
    this.second = second;
  }
}
