/*
 * Plain holder for a calendar date and time in six public int fields, set by constructors of
 * differing precision and compared by value over all six fields.
 */
package com.nl.util.chart.data;

public class ChartDate {

  public int nYear ;
  public int nMonth ;
  public int nDay ;
  public int nHour ;
  public int nMinute ;
  public int nSecond ;

  public ChartDate(int nYear, int nMonth, int nDay, int nHour, int nMinute, int nSecond) {
    this.nYear = nYear;
    this.nMonth = nMonth;
    this.nDay = nDay;
    this.nHour = nHour;
    this.nMinute = nMinute;
    this.nSecond = nSecond;
  }

  /**
   * Hour, minute and second are not passed and stay 0, so this date equals a six-argument date
   * with 0 in those places.
   */
  public ChartDate(int nYear, int nMonth, int nDay) {
    this.nYear = nYear;
    this.nMonth = nMonth;
    this.nDay = nDay;
  }

  public ChartDate(int nYear, int nMonth, int nDay, int nHour, int nMinute) {
    this.nYear = nYear;
    this.nMonth = nMonth;
    this.nDay = nDay;
    this.nHour = nHour;
    this.nMinute = nMinute;
  }

  /**
   * Day, hour, minute and second stay 0; ChartDualData reads only year and month when it builds
   * monthly series.
   */
  public ChartDate(int nYear, int nMonth) {
    this.nYear = nYear;
    this.nMonth = nMonth;
  }

  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("ChartDate");
    sb.append("{nYear=").append(nYear);
    sb.append(", nMonth=").append(nMonth);
    sb.append(", nDay=").append(nDay);
    sb.append(", nHour=").append(nHour);
    sb.append(", nMinute=").append(nMinute);
    sb.append(", nSecond=").append(nSecond);
    sb.append('}');
    return sb.toString();
  }

  /**
   * Two dates are equal only when all six fields match, including fields that a shorter
   * constructor left at 0.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final ChartDate chartDate = (ChartDate) o;

    if (nDay != chartDate.nDay) return false;
    if (nHour != chartDate.nHour) return false;
    if (nMinute != chartDate.nMinute) return false;
    if (nMonth != chartDate.nMonth) return false;
    if (nSecond != chartDate.nSecond) return false;
    if (nYear != chartDate.nYear) return false;

    return true;
  }

  /**
   * Folds the six fields in a fixed order with multiplier 31, so dates that equals treats as equal
   * always get the same hash.
   */
  public int hashCode() {
    int result;
    result = nYear;
    result = 31 * result + nMonth;
    result = 31 * result + nDay;
    result = 31 * result + nHour;
    result = 31 * result + nMinute;
    result = 31 * result + nSecond;
    return result;
  }

}
