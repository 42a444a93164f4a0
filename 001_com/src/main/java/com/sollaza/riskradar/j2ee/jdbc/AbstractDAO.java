package com.sollaza.riskradar.j2ee.jdbc;

/**
 * Common parent of the JDBC DAO implementations.
 */
public abstract class AbstractDAO
{
}
