/*
 * Log severity levels, declared from least to most severe.
 */
package com.fenriro.sdk.utils;

public enum SeverityLevel
{
    DEBUG,
    INFO,
    WARNING,
    ERROR;

    SeverityLevel()
    {
    }
}
