/*
 * Declares DataBindingInfo, a public class with no fields or methods.
 */
package com.obrinia.appetized;

public class DataBindingInfo {
}
