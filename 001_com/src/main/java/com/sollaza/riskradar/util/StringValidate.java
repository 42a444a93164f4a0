/*
 * Declares a public class with no fields or methods.
 */
package com.sollaza.riskradar.util;

public class StringValidate {
}
