/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.sollaza.riskradar;

public class RRConstantsTest
{
}
