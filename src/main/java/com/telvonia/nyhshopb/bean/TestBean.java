/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.telvonia.nyhshopb.bean;

public class TestBean {
}
