/*
 * Stand-in for the maker's promotion/rate library: one promoted app of its gift list. The
 * stand-in's list is always empty.
 */
package net.fenvaro.android.xmlparser;

public class GiftItem {
}
